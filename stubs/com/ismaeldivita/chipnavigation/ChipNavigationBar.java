/*
 * Stand-in for ChipNavigationBar of chip-navigation-bar (com.ismaeldivita:chip-navigation-bar),
 * which Maven Central does not serve. A bottom bar with one item per entry of the menu resource
 * given by the attribute cnb_menuResource: icon above title, the item's view id set to the menu
 * item's id. The selected item has a tinted background and dark text; the others grey text.
 */
package com.ismaeldivita.chipnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.GarreLix.FilQurba.R;

public class ChipNavigationBar extends LinearLayout {

    private static final int SELECTED_BACKGROUND = 0xFFDCEFE6;
    private static final int SELECTED_TEXT = 0xFF1B5E20;
    private static final int TEXT = 0xFF757575;

    private OnItemSelectedListener listener;

    public ChipNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar);
        int menuResource = attributes.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0);
        attributes.recycle();
        if (menuResource == 0) {
            return;
        }
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuResource, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            TextView item = new TextView(context);
            item.setId(menuItem.getItemId());
            item.setText(menuItem.getTitle());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.setTextColor(TEXT);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(null, menuItem.getIcon(), null, null);
            item.setOnClickListener(v -> setItemSelected(v.getId(), true));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Selects the item with this id, unselecting the others, and tells the listener when the item
     * was not selected before; with isSelected false it only unselects that item.
     */
    public void setItemSelected(int id, boolean isSelected) {
        TextView target = findViewById(id);
        if (target == null || target.getParent() != this || target.isSelected() == isSelected) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            if (item == target || isSelected) {
                boolean selected = item == target && isSelected;
                item.setSelected(selected);
                item.setTextColor(selected ? SELECTED_TEXT : TEXT);
                item.setBackgroundColor(selected ? SELECTED_BACKGROUND : Color.TRANSPARENT);
            }
        }
        if (isSelected && listener != null) {
            listener.onItemSelected(id);
        }
    }

    public void setOnItemSelectedListener(@NonNull OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener {

        void onItemSelected(int id);
    }
}
