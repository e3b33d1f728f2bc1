/*
 * Shows a list of articles in a RecyclerView. Each row has a title, a plain-text summary and an
 * image that is blurred behind the text, and tapping a row opens the detail screen. setArticles
 * swaps in a new list and redraws every row. onCreateViewHolder inflates the row layout, and
 * onBindViewHolder passes the position to the holder's bind, which reads the article at that index
 * from the adapter's list. The list starts empty, so getItemCount returns 0 until setArticles
 * runs.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fivehundredpx.android.blur.BlurringView;
import com.tordarkweb.newtips.MainActivity;
import com.tordarkweb.newtips.R;
import com.tordarkweb.newtips.ViewActivity;

import helpers.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import models.Article;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {
    private Activity activity;
    /**
     * The caller's list is stored as given and replaced whole by setArticles; holders read from it
     * at bind time.
     */
    private List<Article> articles;

    public ArticleAdapter(Activity activity) {
        this.activity = activity;
        articles = new ArrayList<>();
    }
    @Override
    public void onBindViewHolder(ArticleViewHolder holder, int pos){
        holder.bind(pos);
    }

    @Override
    public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.article_adapter,parent,false);
        return new ArticleViewHolder(view);
    }

    /**
     * notifyDataSetChanged rebinds every visible row because no per-item change is computed.
     */
    public void setArticles(List<Article> articles){
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder{
        ImageView image;
        LinearLayout parent,imageContainer;
        View background;
        TextView title,description;
        BlurringView blurringView;
        public ArticleViewHolder(View itemView){
            super(itemView);
            // image and background both look up R.id.relativeBackground, so they are the same
            // view: the blur later reads from the view that Glide fills.
            image = itemView.findViewById(R.id.relativeBackground);
            imageContainer = itemView.findViewById(R.id.linearlayout);
            parent = itemView.findViewById(R.id.parent);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            blurringView = itemView.findViewById(R.id.blurring_view);
            background = itemView.findViewById(R.id.relativeBackground);
        }
        public void bind(int pos){
            // The article is captured from pos at bind time, so a click opens the article that was
            // at this index when the row was last bound.
            final Article article = articles.get(pos);
            // Both blur settings are reapplied with the same fixed values on every bind.
            blurringView.setBlurRadius(1);
            blurringView.setDownsampleFactor(10);
            Glide.with(activity)
                    .load(article.getImage())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide go on with its normal failure handling;
                            // no blur source is attached in this case.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The overlay is black with alpha 0x5a (90 of 255, about 35%), drawn
                            // over the blur to darken it behind the text.
                            blurringView.setOverlayColor(Color.parseColor("#5a000000"));
                            // The blur source is attached only once the image is ready, and
                            // invalidate then makes the blurring view redraw from it.
                            blurringView.setBlurredView(background);
                            blurringView.invalidate();
                            // Returning false lets Glide still put the drawable into the target
                            // image.
                            return false;
                        }
                    })
                    .into(image);
            title.setText(article.getTitle());
            // The detail holds HTML. Jsoup parses it and body().text() drops the tags, leaving
            // plain text for the summary.
            Document doc = Jsoup.parse(article.getDetail());
            description.setText(doc.body().text());
            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,ViewActivity.class);
                    // Concatenating with "" turns a null detail or title into the text "null"
                    // instead of a null extra.
                    intent.putExtra("detail",""+article.getDetail());
                    intent.putExtra("title",""+article.getTitle());
                    ClickHandler.handleClick(activity,true);
                    // The screen starts through the static MainActivity.instance with request code
                    // 1, so the result returns to that activity rather than to the adapter's own
                    // activity.
                    MainActivity.instance.startActivityForResult(intent,1);
                }
            });
        }
    }
}
