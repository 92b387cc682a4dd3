/*
 * Shows one selectable avatar row per UserModel and then one trailing action tile. Both kinds of
 * row use the same layout and view holder, and getItemViewType tells them apart by position alone.
 * The selectedPosition field is shared by the click handler and setSelectedUser. Both of them
 * notify the old and the new position, so the rebind redraws the ring on each affected row. The
 * listener receives user selections and taps on the action tile.
 */
package com.GarreLix.FilQurba.Poem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.GarreLix.FilQurba.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserSelectorAdapter extends RecyclerView.Adapter<UserSelectorAdapter.UserViewHolder> {

    /**
     * getItemCount reads this list's size on every call. Changes to the list only reach the
     * RecyclerView after a notify call.
     */
    private List<UserModel> userList;
    private Context context;
    /**
     * Starts at 0, so the first user is ringed before any tap. If the list is empty, position 0 is
     * the action tile, whose branch never draws a ring.
     */
    private int selectedPosition = 0;

    private OnUserActionsListener listener;

    public interface OnUserActionsListener {
        void onUserSelected(UserModel user, int position);
        void onAddUserClicked();
    }

    private static final int VIEW_TYPE_USER = 0;
    private static final int VIEW_TYPE_ADD_BUTTON = 1;

    public UserSelectorAdapter(Context context, List<UserModel> userList, OnUserActionsListener listener) {
        this.context = context;
        this.userList = userList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A recycled holder can move between the user and action branches. So each branch resets
        // what the other one sets: background, padding, color filter and ring.
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_selector, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 users, positions 0 to 2 are users and position 3, which equals size(), is the
        // action tile.
        return position < userList.size() ? VIEW_TYPE_USER : VIEW_TYPE_ADD_BUTTON;
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        if (getItemViewType(position) == VIEW_TYPE_USER) {
            UserModel user = userList.get(position);
            holder.tvUsername.setText(user.getUsername());
            holder.tvUsername.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(user.getProfileImageUrl())
                    .placeholder(R.drawable.circle_24px)
                    .error(R.drawable.circle_24px)
                    .into(holder.civUserProfile);

            // Clear any background or padding that might have been set for add button
            holder.civUserProfile.setBackground(null);
            holder.civUserProfile.setPadding(0,0,0,0);
            holder.civUserProfile.clearColorFilter();


            // Handle selection state
            if (selectedPosition == position) {
                // Apply selected background to your FrameLayout
                holder.flSelectionRing.setBackground(ContextCompat.getDrawable(context, R.drawable.user_selector_ring_selected));
            } else {
                // Set background to transparent or null if not selected
                // This ensures that when a ring is deselected, its background is cleared.
                holder.flSelectionRing.setBackgroundColor(Color.TRANSPARENT);
            }

            // The lambda keeps the user bound here. The position is read again when the tap
            // happens, so the index reported is current even if rows have shifted.
            holder.itemView.setOnClickListener(v -> {
                // With no listener, a tap changes nothing, not even the ring.
                if (listener != null) {
                    int previousSelectedPosition = selectedPosition;
                    // Always update selectedPosition, even if clicking an already selected item.
                    if (previousSelectedPosition != RecyclerView.NO_POSITION && previousSelectedPosition < userList.size()) {
                        notifyItemChanged(previousSelectedPosition); // Deselect previous
                    }
                    // getAdapterPosition returns NO_POSITION (-1) for a detached holder. That
                    // value is then stored and passed on to the listener.
                    selectedPosition = holder.getAdapterPosition();
                    if (selectedPosition != RecyclerView.NO_POSITION) { // Check for valid position
                        // Example: the ring is on 0 and position 2 is tapped. Rows 0 and 2 are
                        // both rebound, so 0 loses the ring and 2 gains it.
                        notifyItemChanged(selectedPosition); // Select newly clicked
                    }
                    listener.onUserSelected(user, selectedPosition);
                }
            });
        } else { // "Add User" / "Send" Button
            holder.civUserProfile.setImageResource(R.drawable.circle_send);
            holder.tvUsername.setText("Hantar!");
            holder.flSelectionRing.setBackgroundColor(Color.TRANSPARENT); // Ensure "Add" is never highlighted with a ring
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddUserClicked();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return userList.size() + 1; // +1 for the "Add User" button
    }

    /**
     * Selects a user by code without calling the listener. Negative indexes and the action tile
     * index (size()) are ignored.
     */
    public void setSelectedUser(int position) {
        // Ensure position is valid before proceeding
        if (position < 0 || position >= userList.size()) {
            return; // Invalid position, do nothing
        }
        int previousSelectedPosition = selectedPosition;
        if (previousSelectedPosition != RecyclerView.NO_POSITION && previousSelectedPosition < userList.size()) {
            notifyItemChanged(previousSelectedPosition);
        }
        selectedPosition = position;
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Caches the three lookups so binding does not call findViewById again.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        CircleImageView civUserProfile;
        TextView tvUsername;
        FrameLayout flSelectionRing;

        UserViewHolder(View itemView) {
            super(itemView);
            civUserProfile = itemView.findViewById(R.id.civ_user_profile_selector);
            tvUsername = itemView.findViewById(R.id.tv_username_selector);
            flSelectionRing = itemView.findViewById(R.id.fl_selection_ring); // Initialize the FrameLayout
        }
    }
}
