/*
 * Keeps one app-wide, ordered registry of drawable resource IDs paired with names. addDrawable
 * appends to the shared list, and the getDrawable overloads resolve an entry by position or by
 * name into a Drawable. displayImage runs one of those lookups and sets the result on an
 * ImageView.
 */
package com.GarreLix.FilQurba.Utility;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class DrawableManager {
    private static DrawableManager instance;
    private final Context context;
    private final List<DrawableItem> drawableList = new ArrayList<>();

    private DrawableManager(Context context) {
        // Holding the application context keeps the singleton from retaining an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context from the very first call is used; every later call returns that same
     * instance.
     */
    public static synchronized DrawableManager getInstance(Context context) {
        if (instance == null) {
            instance = new DrawableManager(context);
        }
        return instance;
    }

    /**
     * There is no duplicate check, so a name can be added twice; the name lookup then finds the
     * first match.
     */
    public void addDrawable(int drawableResId, String name) {
        drawableList.add(new DrawableItem(drawableResId, name));
    }

    public List<DrawableItem> getAllDrawables() {
        // Returns a copy, so callers that edit the result leave the registry unchanged.
        return new ArrayList<>(drawableList);
    }

    public Drawable getDrawable(int position) {
        if (position >= 0 && position < drawableList.size()) {
            DrawableItem item = drawableList.get(position);
            return context.getDrawable(item.getDrawableResId());
        }
        return null;
    }

    public Drawable getDrawable(String name) {
        for (DrawableItem item : drawableList) {
            if (item.getName().equals(name)) {
                return context.getDrawable(item.getDrawableResId());
            }
        }
        return null;
    }

    /**
     * When the position is out of range or the name is unknown, the ImageView keeps its current
     * image.
     */
    public void displayImage(int position, ImageView imageView) {
        Drawable drawable = getDrawable(position);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public void displayImage(String name, ImageView imageView) {
        Drawable drawable = getDrawable(name);
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public static class DrawableItem {
        private final int drawableResId;
        private final String name;

        public DrawableItem(int drawableResId, String name) {
            this.drawableResId = drawableResId;
            this.name = name;
        }

        public int getDrawableResId() {
            return drawableResId;
        }

        public String getName() {
            return name;
        }
    }
}
