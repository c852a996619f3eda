/*
 * Builds the fingerprint scan dialog in code from the colours, texts and icon in
 * BiometricSensorSDKDialogParams, and forwards button presses to a VerificationSession. The layout
 * has three rows stacked top to bottom. The top row holds an optional icon and the description.
 * The middle row holds a status line that stays hidden until showStatusMessage is called. The
 * bottom row holds a cancel button and an optional fallback button. The session and params arrive
 * only through the two-argument constructor, and destroying the view cancels the session's scan.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.animation.LayoutTransition;
import android.app.DialogFragment;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;

import jsdk.ObfuscatedStrings;

public class FingerprintDialogFragment extends DialogFragment {

    /**
     * Kept as a field so showStatusMessage can update it after onCreateView has built the layout.
     */
    private TextView statusText;
    private VerificationSession controller;
    private BiometricSensorSDKDialogParams dialogParams;
    /**
     * Time in milliseconds of the most recent status message, read by the delayed hide task.
     */
    private long lastMessageTime = 0;

    /**
     * Leaves controller and dialogParams null, yet onCreateView, onResume and onDestroyView all
     * dereference them. The fragment must therefore be created with the two-argument constructor
     * before it is shown.
     */
    public FingerprintDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps controller and dialogParams across activity recreation.
        // Without it the system would rebuild the fragment through the no-argument constructor.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the window gets its content, which is why it is called
        // here before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);

        LinearLayout contentLayout = new LinearLayout(getActivity());
        ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentLayoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(dialogParams.getBackgroundColor());

        RelativeLayout topLayout = new RelativeLayout(getActivity());
        LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 24 dp side margin, which is 48 px at density 2.0. The middle row reuses it.
        int sidesMargin = toPixels(24);
        topLayoutParams.setMargins(sidesMargin, toPixels(12), sidesMargin, 0);
        topLayout.setLayoutParams(topLayoutParams);

        ImageView iconImageView = new ImageView(getActivity());
        // The id is generated even when no icon is shown, because the description text is
        // positioned END_OF this view.
        iconImageView.setId(View.generateViewId());

        if (dialogParams.isIconUsed()) {
            Resources resources = getActivity().getResources();
            String resourceName = dialogParams.getIconName();
            String packageName = getActivity().getPackageName();
            // Looks up the icon by name among the app package's resources, using a resource type
            // string fetched by index. getIdentifier returns 0 when no resource matches.
            int drawableId = resources.getIdentifier(resourceName, ObfuscatedStrings.get(4639), packageName);
            iconImageView.setImageResource(drawableId);

            // Caps the icon at 40 dp in each direction.
            int imageMaxDimension = toPixels(40);
            iconImageView.setMaxHeight(imageMaxDimension);
            iconImageView.setMaxWidth(imageMaxDimension);
            iconImageView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams iconImageViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int imageViewMargin = toPixels(20);
            // The 20 dp end and bottom margins separate the icon from the description text.
            iconImageViewLayoutParams.setMargins(0, 0, imageViewMargin, imageViewMargin);
            iconImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            iconImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            iconImageView.setLayoutParams(iconImageViewLayoutParams);
            topLayout.addView(iconImageView);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        TextView descriptionTextView = new TextView(getActivity());
        descriptionTextView.setTextColor(dialogParams.getTextColor());
        descriptionTextView.setText(dialogParams.getDescriptionText());
        descriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.addRule(RelativeLayout.END_OF, iconImageView.getId());
        descriptionTextView.setLayoutParams(textViewLayoutParams);

        topLayout.addView(descriptionTextView);

        RelativeLayout bottomLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int bottomLayoutMargin = toPixels(12);
        bottomLayoutParams.setMargins(bottomLayoutMargin, 0, bottomLayoutMargin, bottomLayoutMargin);
        bottomLayout.setLayoutParams(bottomLayoutParams);
        // Gravity END pushes the buttons to the end side of the row.
        bottomLayout.setGravity(Gravity.END);

        Button cancelButton = new Button(getActivity(), null, android.R.style.Widget_Material_Button_Borderless);

        // Given an id so the fallback button can be placed START_OF it.
        cancelButton.setId(ViewCompat.generateViewId());
        cancelButton.setTextColor(dialogParams.getTextColor());
        cancelButton.setGravity(Gravity.END);
        int maxDimension = toPixels(120);
        cancelButton.setMaxWidth(maxDimension);
        cancelButton.setText(dialogParams.getCancelButtonText());
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        cancelButton.setTypeface(null, Typeface.BOLD);
        // Dismissing through the session destroys this view, and onDestroyView then calls
        // controller.cancel, which stops the scan.
        cancelButton.setOnClickListener(v -> controller.dismissDialog());

        RelativeLayout.LayoutParams cancelButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        cancelButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        bottomLayout.addView(cancelButton, cancelButtonLayoutParams);

        // The fallback button is added only when the params enable it.
        if (dialogParams.isFallbackMechanismUsed()) {
            Button fallbackButton = new Button(getActivity(), null, android.R.style.Widget_Material_Button_Borderless);
            fallbackButton.setTextColor(dialogParams.getTextColor());
            // End padding equal to the 12 dp bottom margin keeps its text apart from the cancel
            // button.
            fallbackButton.setPaddingRelative(0, 0, bottomLayoutMargin, 0);
            fallbackButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            fallbackButton.setTypeface(null, Typeface.BOLD);
            fallbackButton.setGravity(Gravity.END);
            fallbackButton.setText(dialogParams.getFallbackMechanismButtonText());
            fallbackButton.setOnClickListener(v -> controller.onFallbackRequested());

            RelativeLayout.LayoutParams fallbackButtonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fallbackButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            // Anchored between the parent start and the cancel button so the two buttons cannot
            // overlap.
            fallbackButtonLayoutParams.addRule(RelativeLayout.START_OF, cancelButton.getId());
            fallbackButtonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            bottomLayout.addView(fallbackButton, fallbackButtonLayoutParams);
        }

        LinearLayout middleLayout = new LinearLayout(getActivity());
        // The layout transition animates the status line as it appears and disappears.
        middleLayout.setLayoutTransition(new LayoutTransition());
        middleLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams middleLayoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        middleLayoutLayoutParams.setMargins(sidesMargin, 0, sidesMargin, 0);

        statusText = new TextView(getActivity());
        // INVISIBLE rather than GONE keeps the line's space, so the dialog height stays fixed when
        // a message appears.
        statusText.setVisibility(View.INVISIBLE);
        statusText.setTextColor(dialogParams.getFailTextColor());
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        middleLayout.addView(statusText);

        contentLayout.addView(topLayout);
        contentLayout.addView(middleLayout, middleLayoutLayoutParams);
        contentLayout.addView(bottomLayout);

        return contentLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This also runs when the view is torn down during activity recreation, so a scan does not
        // outlive its dialog view.
        controller.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume with no scan in progress, asks the session to close the dialog.
        if (!controller.isAuthenticating()) {
            controller.dismissDialog();
        }
    }

    public void showStatusMessage(String message) {
        // Recorded so a hide task scheduled for an earlier message can tell that a newer message
        // has since arrived.
        lastMessageTime = System.currentTimeMillis();
        statusText.setText(message);
        // The content description and the focus event let accessibility services announce the
        // message.
        statusText.setContentDescription(message);
        statusText.setVisibility(View.VISIBLE);
        statusText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        statusText.setFocusable(true);
        statusText.setFocusableInTouchMode(true);
        // Focus is requested 100 ms later, after the view has become visible and focusable.
        statusText.postDelayed(() -> statusText.requestFocus(), 100);
        // Example: message A is shown at t=0 and message B at t=1500. A's task runs at t=2000,
        // sees diff 500, which is under 2000, and leaves B visible. B's task runs at t=3500, sees
        // diff 2000, and hides the line.
        statusText.postDelayed(() -> {
            long diff = System.currentTimeMillis() - lastMessageTime;
            if (diff >= 2000) {
                statusText.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    public FingerprintDialogFragment(VerificationSession controller, BiometricSensorSDKDialogParams dialogParams) {
        this.controller = controller;
        this.dialogParams = dialogParams;
    }

    private int toPixels(int dp) {
        // Converts dp to pixels with the display density: 24 dp at density 3.0 gives 72 px. The
        // int cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
