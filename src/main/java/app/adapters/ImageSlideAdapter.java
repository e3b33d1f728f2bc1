/*
 * Shows images one per page, each with share, download and view buttons. Download and share both
 * have Glide decode the image as a Bitmap, write it as a PNG under Pictures/<app name>/ on
 * external storage in a background AsyncTask, and report back on the UI thread; share then passes
 * the file to a chooser. Both first require MainActivity.canWriteStorage and a target path that
 * stays inside that folder, and both reassign the shared folder field. View stores the URL in
 * MainActivity.imageUrl for the preview screen, and SlideScreen.progressView stays visible while a
 * share is being written.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordarkweb.newtips.MainActivity;
import com.tordarkweb.newtips.PreviewActivity;
import com.tordarkweb.newtips.R;

import helpers.ClickHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import models.ImageItem;

import screens.SlideScreen;

public class ImageSlideAdapter extends RecyclerView.Adapter<ImageSlideAdapter.ImageSlideViewHolder>{
    private Activity activity;
    private List<ImageItem> items;

    /**
     * Relative path of the save folder. It is reset by saveImage and shareImage before each use
     * and is null until one of them runs.
     */
    String folder;
    public ImageSlideAdapter(Activity activity){
        this.activity = activity;
        items =  new ArrayList<>();

    }

    /**
     * Nothing happens unless storage is writable. The position indexes items directly, so it must
     * be within the current list.
     */
    public void saveImage(int position){
        if (MainActivity.canWriteStorage()){
            folder = "/Pictures/"+activity.getResources().getString(R.string.app_name)+"/";
            // For example, the file name cat.png gives <external root>/Pictures/<app
            // name>/cat.png.
            final String filePath = Environment.getExternalStorageDirectory()+folder+items.get(position).getFileName();
            File f = new File(Environment.getExternalStorageDirectory()+folder);
            // The path is checked before the toast and mkdirs, so a rejected file name creates no
            // folder and shows no message.
            if (!isInsideFolder(f, new File(filePath))) {
                return;
            }
            Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
            if (f.exists()==false){
                // mkdirs also creates Pictures/ when it is missing; the result is not checked.
                f.mkdirs();
            }
            // asBitmap gives a Bitmap that can be compressed. SimpleTarget's onResourceReady runs
            // on the main thread, so the file write is moved into an AsyncTask.
            Glide.with(activity)
                    .asBitmap()
                    .load(items.get(position).getUrl())
                    .placeholder(R.drawable.loading)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                            AsyncTask<Void, Void, Long> task = new AsyncTask<Void, Void, Long>() {
                                @Override
                                protected Long doInBackground(Void... params) {
                                    File file = new File(filePath);
                                    // getByteCount is the bitmap's size in memory, not the PNG
                                    // file size; it only serves to tell success apart from a null
                                    // failure.
                                    long result = bitmap.getByteCount();
                                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                                        // PNG is lossless, so the quality value of 100 has no
                                        // effect.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        return null;
                                    }

                                    return result;
                                }

                                @Override
                                protected void onPostExecute(Long result) {
                                    super.onPostExecute(result);
                                    // result is null when the file could not be written in doInBackground.
                                    Toast.makeText(activity, result == null ? "Download Failed" : "Download Finish \n" + filePath, Toast.LENGTH_SHORT).show();

                                }
                            };
                            // execute uses AsyncTask's default serial executor, so repeated
                            // downloads are written one after another.
                            task.execute();
                        }
                    });
        }
    }

    @Override
    public void onBindViewHolder(ImageSlideAdapter.ImageSlideViewHolder holder, int pos){
        holder.bind(pos);
    }

    @Override
    public ImageSlideAdapter.ImageSlideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.image_slide_adapter,parent,false);
        return new ImageSlideAdapter.ImageSlideViewHolder(view);
    }

    /**
     * Uses the same folder, path check and write as saveImage, but shows a progress view instead
     * of a toast and then opens a share chooser on success.
     */
    public void shareImage(final int position) {
        if (MainActivity.canWriteStorage()) {
            folder = "/Pictures/"+activity.getResources().getString(R.string.app_name)+"/";
            final String filePath = Environment.getExternalStorageDirectory() + folder + items.get(position).getFileName();
            File f = new File(Environment.getExternalStorageDirectory() + folder);
            if (!isInsideFolder(f, new File(filePath))) {
                return;
            }
            // Shown before the load starts and hidden in onPostExecute whether or not the write
            // succeeded.
            SlideScreen.progressView.setVisibility(View.VISIBLE);

            if (f.exists() == false) {
                f.mkdirs();
            }
            Glide.with(activity)
                    .asBitmap()
                    .load(items.get(position).getUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bitmap, Transition<? super Bitmap> transition) {
                            AsyncTask<Void, Void, Long> task = new AsyncTask<Void, Void, Long>() {
                                @Override
                                protected Long doInBackground(Void... params) {
                                    File file = new File(filePath);
                                    long result = bitmap.getByteCount();
                                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        return null;
                                    }
                                    return result;
                                }

                                @Override
                                protected void onPostExecute(Long result) {
                                    super.onPostExecute(result);
                                    SlideScreen.progressView.setVisibility(View.GONE);
                                    // When the write failed, no share is offered and nothing is
                                    // shown.
                                    if (result == null) {
                                        return;
                                    }
                                    Intent share = new Intent(Intent.ACTION_SEND, Uri.parse(String.valueOf(new File(filePath))));
                                    File newFile = new File(filePath);
                                    share.setDataAndType(Uri.fromFile(newFile), "image/*");
                                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile));
                                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                                    StrictMode.setVmPolicy(builder.build());
                                    activity.startActivity(Intent.createChooser(share, "Share Image using"));
                                }
                            };
                            task.execute();
                        }
                    });
        }
    }

    public void setImages(List<ImageItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Resolves both paths canonically, following ".." and symlinks, and accepts only a file that
     * lies below dir. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File dir, File file) {
        try {
            // The trailing separator stops a sibling folder from matching, for example
            // /Pictures/AppX/a.png against the base /Pictures/App/. A file name such as ../a.png
            // resolves outside the base and fails.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ImageSlideViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView,shareButton,downloadButton,viewButton;
        public ImageSlideViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            shareButton = itemView.findViewById(R.id.share);
            viewButton = itemView.findViewById(R.id.view);
            downloadButton = itemView.findViewById(R.id.download);
        }
        /**
         * Each button passes the position captured here to the adapter's methods.
         */
        public void bind(final int position){
            final ImageItem item = items.get(position);
            Glide.with(activity)
                    .load(item.getUrl())
                    .placeholder(R.drawable.loading)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickHandler.handleClick(activity, true);
                    shareImage(position);
                }
            });
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickHandler.handleClick(activity, true);
                    saveImage(position);
                }
            });
            viewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickHandler.handleClick(activity, true);
                    // The preview screen reads the URL from this static field, so it is set before
                    // startActivity.
                    MainActivity.imageUrl = items.get(position).getUrl();
                    Intent intent = new Intent(activity,PreviewActivity.class);
                    activity.startActivity(intent);
                }
            });
        }

    }
}
