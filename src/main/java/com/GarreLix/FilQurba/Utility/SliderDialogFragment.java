package com.GarreLix.FilQurba.Utility;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.GarreLix.FilQurba.R;
import com.google.android.material.slider.Slider;

/**
 * A DialogFragment to display a slider for adjusting speed levels.
 */
public class SliderDialogFragment extends DialogFragment {

    private static final String ARG_INITIAL_SPEED_LEVEL = "initial_speed_level";
    private OnSliderSpeedLevelListener listener;
    /**
     * Used when the fragment has no arguments. Level 3 is also the fallback when the argument key
     * is missing.
     */
    private int initialSpeedLevel = 3; // Default speed level

    /**
     * Interface definition for a callback to be invoked when a speed level is applied.
     */
    public interface OnSliderSpeedLevelListener {
        void onSliderSpeedLevelApplied(int speedLevel);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment with a given initial speed level.
     *
     * @param initialSpeedLevel The initial speed level to set on the slider.
     * @return A new instance of fragment SliderDialogFragment.
     */
    public static SliderDialogFragment newInstance(int initialSpeedLevel) {
        // The initial level goes into the arguments, so it survives the fragment being recreated.
        SliderDialogFragment fragment = new SliderDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INITIAL_SPEED_LEVEL, initialSpeedLevel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the listener to receive speed level application callbacks.
     * @param listener The listener to be notified.
     */
    public void setOnSliderSpeedLevelListener(OnSliderSpeedLevelListener listener) {
        // The listener is a plain field. It is lost when the fragment is recreated and must be set
        // again.
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            initialSpeedLevel = getArguments().getInt(ARG_INITIAL_SPEED_LEVEL, 3);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this dialog fragment
        View view = inflater.inflate(R.layout.dialog_slider, container, false);

        Slider slider = view.findViewById(R.id.slider_in_dialog);
        TextView sliderValueLabel = view.findViewById(R.id.slider_value_label);
        Button applyButton = view.findViewById(R.id.apply_slider_button);
        Button cancelButton = view.findViewById(R.id.cancel_slider_button);

        // Set initial slider value
        slider.setValueFrom(1f);
        // The range 1 to 5 in steps of 1 matches the labels in updateSpeedLabel. initialSpeedLevel
        // must lie in this range, because Slider rejects a value outside its range or off its
        // steps.
        slider.setValueTo(5f);
        slider.setStepSize(1f);
        slider.setValue((float) initialSpeedLevel);
        updateSpeedLabel(sliderValueLabel, initialSpeedLevel);

        // Listen for slider changes
        slider.addOnChangeListener((slider1, value, fromUser) -> {
            // With a step size of 1 the value is always whole, so the cast loses nothing, e.g. 4.0
            // becomes 4.
            int speed = (int) value;
            updateSpeedLabel(sliderValueLabel, speed);
            Log.d("SliderDialog", "Slider level changed: " + speed);
        });

        // Apply button click listener
        applyButton.setOnClickListener(v -> {
            if (listener != null) {
                // Only an applied value is reported. Moving the slider and then cancelling reports
                // nothing.
                listener.onSliderSpeedLevelApplied((int) slider.getValue());
            }
            dismiss(); // Close the dialog after applying
        });

        // Cancel button click listener
        cancelButton.setOnClickListener(v -> dismiss());

        return view;
    }

    private void updateSpeedLabel(TextView label, int speedLevel) {
        String speedText;
        switch (speedLevel) {
            case 1: speedText = "Very Slow"; break;
            case 2: speedText = "Slow"; break;
            case 3: speedText = "Normal"; break;
            case 4: speedText = "Fast"; break;
            case 5: speedText = "Very Fast"; break;
            // Any level outside 1 to 5 is shown as "Unknown".
            default: speedText = "Unknown"; break;
        }
        label.setText("Speed: " + speedText);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window applies its own default size when shown. Setting the layout here in
        // onStart keeps full width and wrapped height from being overridden.
        if (dialog != null && dialog.getWindow() != null) {
            // Make the dialog background transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width, height wrapping the content
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
