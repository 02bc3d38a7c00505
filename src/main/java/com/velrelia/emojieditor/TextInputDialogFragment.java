/*
 * Full-screen dialog for entering or editing text with a chosen color and font. Callers create it
 * through show or showDefault, which put the starting text, color and font asset name into the
 * arguments. onViewCreated reads these back, wires up the font list, the color list and the
 * confirm button, and forces the keyboard open. The listener is told when the dialog starts and
 * when it is dismissed, and SubmitTextListener handles the confirm button.
 */
package com.velrelia.emojieditor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class TextInputDialogFragment extends DialogFragment {
    public static final String TAG = "nb";
    private static final String EXTRA_INPUT_TEXT = "extra_input_text";
    private static final String EXTRA_COLOR_CODE = "extra_color_code";
    private static final String EXTRA_TYPE_FACE = "extra_type_face";

    /**
     * These fields are package-private rather than private, so same-package classes such as the
     * listeners built here can reach them.
     */
    EditText inputField;
    InputMethodManager inputMethodManager;
    int colorCode;
    String fontName;

    private TextView confirmButton;

    /**
     * Set through setListener; onDismiss and onStart skip it when it is null.
     */
    TextDialogListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_text_layout, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != listener)
            listener.onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can return null, for example when the fragment is shown embedded rather than
        // as a dialog; the window is forced to full screen only when a dialog exists.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            // Replaces the window's default background with a transparent one, so only the
            // inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (null != listener) {
            listener.onStart();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputField = view.findViewById(R.id.input_text_edit_text_view);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmButton = view.findViewById(R.id.confirm_text);
        RecyclerView fontRecycler = view.findViewById(R.id.rvFont);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fontRecycler.setLayoutManager(layoutManager);
        fontRecycler.setHasFixedSize(true);
        BackgroundPickerAdapter fontAdapter = new BackgroundPickerAdapter(getActivity());
        fontAdapter.setListener(new FontSelectListener(this));
        fontRecycler.setAdapter(fontAdapter);
        // The font argument is read twice, once here for the field's typeface and again below to
        // set fontName; it must name an existing asset, or createFromAsset throws.
        inputField.setTypeface(Typeface.createFromAsset(getContext().getAssets(), getArguments().getString(EXTRA_TYPE_FACE)));
        RecyclerView rvTextColor = view.findViewById(R.id.rvTextColor);
        rvTextColor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvTextColor.setHasFixedSize(true);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(getActivity());
        colorPickerAdapter.setListener(new TextColorListener(this));
        rvTextColor.setAdapter(colorPickerAdapter);
        inputField.setText(getArguments().getString(EXTRA_INPUT_TEXT));
        // Colors are ARGB ints, for example 0xFF000000 for opaque black; getInt falls back to 0
        // when the key is absent.
        colorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        fontName = getArguments().getString(EXTRA_TYPE_FACE);
        inputField.setTextColor(colorCode);
        // SHOW_FORCED opens the soft keyboard immediately; this fragment never hides the keyboard
        // itself.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        confirmButton.setOnClickListener(new SubmitTextListener(this));
    }

    /**
     * Builds the argument bundle, attaches it and shows the fragment under TAG in a single call.
     * The returned instance lets the caller set a listener after show returns, because the
     * fragment transaction is committed asynchronously.
     */
    public static TextInputDialogFragment show(@NonNull AppCompatActivity appCompatActivity, @NonNull String text, @ColorInt int colorCode, @NonNull String fontName) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, text);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        args.putString(EXTRA_TYPE_FACE, fontName);
        TextInputDialogFragment fragment = new TextInputDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public static TextInputDialogFragment showDefault(@NonNull AppCompatActivity appCompatActivity) {
        // The color resource is resolved to an int here, because the argument stores a color
        // value, not a resource id.
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.blackWithAlpha), "font_abc_0.ttf");
    }

    public void setListener(TextDialogListener textDialogListener) {
        listener = textDialogListener;
    }

    /**
     * Callback to listener if user is done with text editing
     */
    public interface TextDialogListener {
        void onTextConfirmed(String inputText, int colorCode, String fontName);
        void onDismiss();
        void onStart();
    }
}
