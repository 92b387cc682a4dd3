/*
 * Shows a list of images as cards loaded through Glide, and previews an image in a full-size popup
 * while its card is held down. Each CardViewHolder keeps its own main-thread Handler, pending
 * Runnable and open dialog: pressing schedules the popup after the system long-press timeout, and
 * lifting or cancelling the touch removes the pending Runnable and dismisses a shown popup. The
 * popup comes from the adapter's buildAndShowImagePopup, which blurs the activity behind it with a
 * RenderEffect on Android 12+ or with a bitmap snapshot on older versions. Holders read items from
 * the same list the adapter was given.
 */
package com.GarreLix.FilQurba.Utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * The same list instance is handed to every holder, so binding and the touch listener index
     * into identical data.
     */
    private List<CardItem> cardItems;

    private Context context;

    public CardAdapter(Context context, List<CardItem> cardItems) {
        this.context = context;
        this.cardItems = cardItems;
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        // Binding sets only the image; the gradient shows while loading and white on failure.
        CardItem cardItem = cardItems.get(position);

        Glide.with(context)
                .load(cardItem.getImageUrl())
                .placeholder(R.drawable.gradient)
                .error(R.color.white)
                .into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return cardItems.size();
    }

    // showImagePopup method is not used in the current setup for long press, so keeping it separate.
    private void showImagePopup(String imageUrl, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_image_popup, null);
        ImageView popupImageView = dialogView.findViewById(R.id.popup_image_view);

        Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .placeholder(R.drawable.gradient)
                .error(R.color.white)
                .into(popupImageView);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // A transparent window background removes the default dialog frame so only the inflated
        // layout is visible.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    // Builds and shows the image popup over a blurred background, returning the dialog
    private AlertDialog buildAndShowImagePopup(String imageUrl, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.dialog_image_popup, null);

        ImageView backgroundImageView = dialogView.findViewById(R.id.blurred_background_image_view);
        ImageView popupImageView = dialogView.findViewById(R.id.popup_image_view);

        // Apply blur effect to backgroundImageView
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Target the root decor view of the activity.
            View targetView = activity.getWindow().getDecorView().getRootView();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // Android 12+
                // Blur the root view directly
                targetView.setRenderEffect(
                        RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.MIRROR)
                );
            } else {
                // Older versions: Create bitmap snapshot and blur it
                Bitmap bitmapToBlur = null;
                try {
                    // A view not yet laid out has zero size and createBitmap would throw, so the
                    // snapshot is skipped and bitmapToBlur stays null.
                    if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
                        bitmapToBlur = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmapToBlur);
                        targetView.draw(canvas);
                    } else {
                        Log.e("PopupBlur", "RootView has no dimensions for snapshot.");
                    }

                    // The result becomes the dialog's own background image; on Android 12+ this
                    // view is left untouched because the real window is blurred instead.
                    Bitmap blurredBgBitmap = BlurUtil.blur(bitmapToBlur, 4, 2);
                    if (blurredBgBitmap != null) {
                        backgroundImageView.setImageBitmap(blurredBgBitmap);
                    } else {
                        backgroundImageView.setBackgroundColor(Color.parseColor("#AA000000")); // Fallback
                    }
                } catch (Exception e) {
                    // Any failure in snapshot or blur falls back to the same tint, so the popup
                    // still opens.
                    Log.e("PopupBlur", "Error creating blurred background", e);
                    backgroundImageView.setBackgroundColor(Color.parseColor("#AA000000")); // Fallback on error
                }
            }
        } else {
            // Fallback for non-activity contexts
            backgroundImageView.setBackgroundColor(Color.parseColor("#AA000000")); // Fallback
        }

        // The transparent placeholder keeps the background visible until the image arrives.
        Glide.with(context)
                .load(imageUrl)
                .fitCenter()
                .placeholder(new ColorDrawable(Color.TRANSPARENT)) // Placeholder for foreground
                .error(R.color.white) // Error for foreground
                .into(popupImageView);

        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // We use the blurred background image instead
        }
        dialog.show(); // Show the dialog

        // Animation for popupImageView
        popupImageView.setAlpha(0f);
        // The image grows from 70% scale and fades in over 300 ms; the start values are set first
        // so the first visible frame is already small and transparent.
        popupImageView.setScaleX(0.7f);
        popupImageView.setScaleY(0.7f);
        popupImageView.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .start();

        // The holder keeps this dialog so its touch listener can dismiss it on release.
        return dialog;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_card, parent, false);
        // The holder gets the adapter's list and context because its touch listener runs outside
        // onBindViewHolder.
        return new CardViewHolder(view, cardItems, context); // Pass cardItems to ViewHolder
    }

    static class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CardView cardView;
        /**
         * System long-press delay in milliseconds, read once per holder.
         */
        private final int longPressTimeout;
        /**
         * Bound to the main looper so the delayed popup runs on the UI thread.
         */
        private Handler longPressHandler = new Handler(Looper.getMainLooper());
        /**
         * Set on each press and cleared on release; removing it is harmless if it has already run.
         */
        private Runnable showPopupRunnable;
        /**
         * The popup opened by this holder, kept so a release or a repeated press can dismiss it.
         */
        private AlertDialog currentImagePopup;

        public CardViewHolder(@NonNull View itemView, List<CardItem> items, Context context) {
            super(itemView);
            imageView = itemView.findViewById(R.id.card_image_view);
            cardView = itemView.findViewById(R.id.card_view);
            longPressTimeout = ViewConfiguration.getLongPressTimeout();

            itemView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int adapterPosition = getAdapterPosition();
                    // Touches while the row has no position, as during removal or rebinding, are
                    // ignored and not consumed.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return false;
                    }
                    // The item is captured at press time, so the popup shows this image even if
                    // the list changes before the timeout.
                    CardItem cardItem = items.get(adapterPosition);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Show the popup after the long-press timeout
                            showPopupRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // Dismiss any existing popup from this ViewHolder before showing a new one
                                    if (currentImagePopup != null && currentImagePopup.isShowing()) {
                                        currentImagePopup.dismiss();
                                    }
                                    // The adapter is reached through getBindingAdapter because the
                                    // holder class is static and holds no reference to it.
                                    currentImagePopup = ((CardAdapter) getBindingAdapter()).buildAndShowImagePopup(cardItem.getImageUrl(), context);
                                }
                            };
                            longPressHandler.postDelayed(showPopupRunnable, longPressTimeout);
                            // Returning true claims the gesture so the later UP or CANCEL events
                            // reach this listener; when the RecyclerView starts scrolling it sends
                            // CANCEL, which cancels the pending popup.
                            return true;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // If the popup was about to be shown, cancel it.
                            // This happens if the touch was released before the long-press timeout.
                            if (showPopupRunnable != null) {
                                longPressHandler.removeCallbacks(showPopupRunnable);
                                showPopupRunnable = null;
                            }

                            // If a popup is currently showing for this ViewHolder (i.e., this was a long press that activated it),
                            // dismiss it now that the touch has ended.
                            Activity activity = (Activity) context;
                            // This is the same decor root view buildAndShowImagePopup blurs.
                            View rootView = activity.getWindow().getDecorView().getRootView();

                            if (currentImagePopup != null && currentImagePopup.isShowing()) {
                                currentImagePopup.dismiss();
                                // Nulling the field lets the next press start with no popup to
                                // dismiss.
                                currentImagePopup = null;

                                // Clear render effect if it was applied (Android 12+)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    if (rootView != null) {
                                        rootView.setRenderEffect(null);
                                    }
                                }
                            }
                            return true;
                        default:
                            // Other actions such as MOVE are not consumed, and the pending popup
                            // keeps waiting until UP or CANCEL.
                            return false;
                    }
                }
            });
        }
    }
}
