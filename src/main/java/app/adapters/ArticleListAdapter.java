/*
 * Lists articles as rows with an image, a title and a plain-text summary, and tapping a row opens
 * the detail screen. setArticles replaces the list and rebinds all rows. onBindViewHolder passes
 * each position to the holder's bind, which loads the image and fills in the texts. Unlike bind,
 * the row's click listener looks up its article by the holder's current adapter position when the
 * tap happens.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordarkweb.newtips.MainActivity;
import com.tordarkweb.newtips.R;
import com.tordarkweb.newtips.ViewActivity;

import helpers.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import models.Article;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleListViewHolder> {
    private Activity activity;
    /**
     * Stored as given by setArticles and read both at bind time and at click time.
     */
    private List<Article> articles;

    public ArticleListAdapter(Activity activity) {
        this.activity = activity;
        articles = new ArrayList<>();
    }
    @Override
    public void onBindViewHolder(ArticleListAdapter.ArticleListViewHolder holder, int pos){
        holder.bind(pos);
    }

    @Override
    public ArticleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.article_list_adapter,parent,false);
        return new ArticleListViewHolder(view);
    }

    public void setArticles(List<Article> articles){
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }


    public class ArticleListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView postImage;
        TextView title,description;
        LinearLayout item;

        public ArticleListViewHolder(View itemView){
            super(itemView);
            item = itemView.findViewById(R.id.item);
            postImage = itemView.findViewById(R.id.postImage);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
        public void bind(int pos){
            final Article article = articles.get(pos);
            Glide.with(activity)
                    .load(article.getImage())
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(postImage);
            title.setText(article.getTitle());
            // Jsoup strips the HTML from the detail so that the summary shows only its text.
            Document doc = Jsoup.parse(article.getDetail());
            description.setText(doc.body().text());

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity,ViewActivity.class);
                    // Reads the row from getAdapterPosition() when clicked, so the article matches
                    // the row's current position; a row being removed has none and opens nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Concatenating with "" turns a null detail or title into the text "null"
                    // rather than a null extra.
                    intent.putExtra("detail",""+articles.get(getAdapterPosition()).getDetail());
                    intent.putExtra("title",""+articles.get(getAdapterPosition()).getTitle());
                    ClickHandler.handleClick(activity,true);
                    // Started through MainActivity.instance with request code 1, so the result
                    // goes to that activity.
                    MainActivity.instance.startActivityForResult(intent,1);
                }
            });
        }

        /**
         * Row taps are handled by the listener that bind sets on item.
         */
        @Override
        public void onClick(View view) {

        }
    }
}
