/*
 * Shows images loaded by URL in a RecyclerView, and tapping one opens the preview screen.
 * setImages replaces the list and rebinds all rows, and bind loads each URL with a loading
 * placeholder. The tapped image's URL is handed over through the static MainActivity.imageUrl
 * rather than through an intent extra.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordarkweb.newtips.MainActivity;
import com.tordarkweb.newtips.PreviewActivity;
import com.tordarkweb.newtips.R;

import helpers.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import models.ImageItem;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private Activity activity;
    /**
     * Starts empty, so no rows show until setImages supplies a list.
     */
    private List<ImageItem> images;

    public ImageAdapter(Activity activity) {
        this.activity = activity;
        images = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ImageAdapter.ImageViewHolder holder, int pos){
        holder.bind(pos);
    }

    @Override
    public ImageAdapter.ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.image_adapter,parent,false);
        return new ImageAdapter.ImageViewHolder(view);
    }

    public void setImages(List<ImageItem> images){
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;

        public ImageViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }

        /**
         * pos is final so that the anonymous click listener can read it later.
         */
        public void bind(final int pos){
            final ImageItem image = images.get(pos);
            Glide.with(activity)
                    .load(image.getUrl())
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickHandler.handleClick(activity, true);
                    // The static URL has to be set before startActivity, since the preview screen
                    // gets it from there and not from the intent. The image is read by the pos
                    // captured at bind time.
                    MainActivity.imageUrl = images.get(pos).getUrl();
                    Intent intent = new Intent(activity,PreviewActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

    }
}
