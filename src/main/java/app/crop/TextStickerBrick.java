/*
 * Drives the text-sticker editing panel of an image editor. createView inflates the hidden panel
 * and gathers its controls into a Views holder. onViewCreated then wires the buttons, the size
 * seek bar and the style list; it must run after createView, since it reads rootView, context and
 * views(). commitText turns the typed text into a TextEntity and places it on the parent editor's
 * canvas. The seek bar and the text size share one scale offset by 12, and selectedStyle carries
 * the chosen colour from the style list into the committed entity.
 */
package app.crop;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import bricks.BrickBinder;
import app.business.ui.ClickRouter;
import app.business.ui.FunctionDispatcher;
import app.business.ui.SecondaryClickRouter;
import app.callback.TaggedClickListener;
import app.collections.dao.DispatchingFunction;
import kotlin.math.MathKt;
import app.player.LazyFactoryIo;
import app.resources.ResourceUtils;
import app.rhythm.features.StateUpdateLambda;
import ui.colorpicker.ColorAdapter;
import ui.colorpicker.ColorItem;
import ui.colorpicker.ColorPalette;

import com.yandex.attachments.R;
import com.yandex.attachments.common.model.Item;
import com.yandex.attachments.common.model.TextStickerPayload;
import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.imageviewer.editor.StickerEditText;
import com.yandex.attachments.imageviewer.editor.TextEntity;
import com.yandex.attachments.imageviewer.editor.seekbar.VerticalSeekBar;

import editor.EditorEvent;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class TextStickerBrick extends BrickBinder {

    public final Analytics analytics;
    public final EditorBrick parentHost;

    /**
     * Palette options, refilled in onViewCreated and appended after the two toggles in the adapter
     * list; element 0 is the default style, so an empty palette makes onViewCreated throw.
     */
    public final ArrayList styles = new ArrayList();
    public View rootView;
    public int padding;
    public ColorAdapter adapter;
    public InputMethodManager inputMethodManager;
    public Context context;
    /**
     * When non-null, commitText copies its luggage, position, scale and rotation into the new
     * entity instead of placing it by alignment.
     */
    public com.yandex.attachments.imageviewer.editor.TextEntity editingEntity = null;
    public ColorItem.ToggleItem textItem;
    public ColorItem.ToggleItem boxItem;
    /**
     * Starts as the first palette option; commitText reads it for the entity colours and the
     * analytics colour name.
     */
    public ColorItem.ColorOption selectedStyle;

    public TextStickerBrick(Analytics analytics, EditorBrick parentHost) {
        this.analytics = analytics;
        this.parentHost = parentHost;
    }

    @Override
    public final Object createView(LayoutInflater inflater, @NotNull ViewGroup parent) {
        context = parent.getContext();
        // The controls below are looked up in parent, where inflate has just attached this layout.
        rootView = inflater.inflate(R.layout.attachments_editor_brick_text_sticker, parent);
        // Starts hidden; onResume only refocuses while it is visible, and commitText hides it
        // again.
        rootView.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        padding = rootView.getResources().getDimensionPixelSize(R.dimen.attachments_text_padding);
        View doneButton = parent.findViewById(R.id.done_button);
        View cancelButton = parent.findViewById(R.id.cancel_button);
        VerticalSeekBar sizeSeekBar = parent.findViewById(R.id.attachments_text_size_bar);
        StickerEditText editText = parent.findViewById(R.id.edit_text_field);
        editText.backPressedCallback = new LazyFactoryIo(3, this);
        RecyclerView styleList = parent.findViewById(R.id.text_style_list);
        return new Views(
                doneButton,
                cancelButton,
                editText,
                styleList,
                sizeSeekBar
        );
    }

    @Override
    public final void onViewCreated() {
        super.onViewCreated();
        rootView.setOnClickListener(new ClickRouter(3, this));
        ((Views) views()).cancelButton.setOnClickListener(new SecondaryClickRouter(4, this));
        ((Views) views()).doneButton.setOnClickListener(new TaggedClickListener(3, this));
        ((Views) views()).sizeSeekBar.setMax(76);
        // The seek bar progress is the text size minus the 12 units minimum.
        ((Views) views()).sizeSeekBar.setProgress((int) (((Views) views()).editText.getTextSize() - 12.0F));
        ((Views) views()).sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress p sets 12 + p dp, so the max of 76 spans 12 to 88 dp, e.g. p = 20 gives 32
            // dp.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((Views) views()).editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12+progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        ((Views) views()).styleList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Adapter order is the box toggle, then the text toggle, then every palette option.
        ArrayList adapterItems = new ArrayList();
        StateUpdateLambda boxCallback = new StateUpdateLambda(2, this);
        boxItem = new ColorItem.ToggleItem(
                R.drawable.ic_text_style,
                (Function1) boxCallback
        );
        adapterItems.add(boxItem);
        DispatchingFunction textCallback = new DispatchingFunction(1, this);
        textItem = new ColorItem.ToggleItem(
                R.drawable.ic_notify_icon,
                (Function1) textCallback
        );
        adapterItems.add(textItem);
        FunctionDispatcher styleCallback = new FunctionDispatcher(3, this);
        // Clearing first keeps a repeated onViewCreated from duplicating the options.
        styles.clear();
        styles.addAll(ColorPalette.createOptions(context, styleCallback));
        adapterItems.addAll(styles);
        adapter = new ColorAdapter(adapterItems);
        ((Views) views()).styleList.setAdapter(adapter);
        // The context is cast to LifecycleOwner, so it must be one or this throws
        // ClassCastException.
        parentHost.getEvents().observe(
                (LifecycleOwner) context,
                new TextTapObserver(this)
        );

        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.attachments_corner_radius);
        ((Views) views()).editText.setCornerRadius(cornerRadius);
        ((Views) views()).editText.setBgColor(((ColorItem.ColorOption)styles.get(0)).getColorId());
        // The edit text background and selectedStyle both start on the first option, keeping the
        // preview and the committed colours in step.
        selectedStyle = (ColorItem.ColorOption) styles.get(0);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Only the root, done and cancel click listeners are cleared; the seek bar listener and
        // adapter stay attached.
        rootView.setOnClickListener(null);
        ((Views) views()).doneButton.setOnClickListener(null);
        ((Views) views()).cancelButton.setOnClickListener(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The keyboard is hidden with the panel's window token, whether or not the panel is
        // showing.
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (rootView.getVisibility() == View.VISIBLE) {
            ((Views) views()).editText.requestFocus();
        }
    }

    /**
     * Builds a TextEntity from the edit text's text, size, alignment and selected style, reports
     * it to analytics and hides the panel. It adds the entity to the parent canvas only when the
     * rebuilt text is non-empty, and calls the parent's updateVisibility in every case.
     */
    public final void commitText() {
        com.yandex.attachments.imageviewer.editor.TextEntity textEntity = new com.yandex.attachments.imageviewer.editor.TextEntity();
        final StickerEditText editText = ((Views) views()).editText;
        final Layout layout = editText.getLayout();
        String text = editText.getText().toString();

        // Rebuild the text line by line from the layout, skipping blank lines at both ends
        // and turning soft wraps into real line breaks.
        StringBuilder correctedText = new StringBuilder();
        // If no line has content, both scans below leave their defaults (0 and the last index) and
        // every line is processed.
        int concreteLinesCount = layout.getLineCount()-1;
        int startLine = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            // The flag is true for a line with content: a zero-length line or a lone newline
            // counts as blank.
            boolean emptyLine = start == end? false: !text.substring(start, end).equals("\n");
            if (emptyLine) {
                startLine = i;
                break;
            }
        }
        for (int i = layout.getLineCount() - 1; i >= 0; i--) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            boolean emptyLine = start == end? false: !text.substring(start, end).equals("\n");
            if (emptyLine) {
                concreteLinesCount = i;
                break;
            }
        }
        // Example: layout lines "Hi " (soft wrap), "there\n" and "" give start 0 and end 1, so the
        // result is "Hi \nthere".
        for (int i = startLine; i <= concreteLinesCount; i++) {

            String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));

            // Only the final kept line loses its newline, so the sticker never ends with a break;
            // a layout line holds at most one newline, at its end.
            if (i == concreteLinesCount && line.contains("\n")) {
                line = line.replace("\n", "");
            }
            correctedText.append(line);
            // A soft-wrapped line gets an explicit break so the sticker keeps the on-screen
            // wrapping; lines ending in a newline already have one.
            if (!line.contains("\n") && i != concreteLinesCount) {
                correctedText.append("\n");
            }
        }

        textEntity.setText(correctedText.toString());
        // Converts the dp size to pixels, e.g. progress 20 at density 2.75 gives 32 × 2.75 = 88.
        textEntity.setTextSize(MathKt.roundToInt((((Views) views()).sizeSeekBar.getProgress() + 12) * context.getResources().getDisplayMetrics().density));
        // TEXT_START maps to LEFT, TEXT_END to RIGHT and every other alignment to CENTER; the same
        // three-way split sets the position and the analytics label below.
        Paint.Align alignment = editText.getTextAlignment() == View.TEXT_ALIGNMENT_TEXT_START
                ? Paint.Align.LEFT
                : editText.getTextAlignment() == View.TEXT_ALIGNMENT_TEXT_END?
                Paint.Align.RIGHT:
                Paint.Align.CENTER;
        textEntity.setAlignment(alignment);
        int bottom = context.getResources().getDimensionPixelSize(R.dimen.attachments_corner_radius);
        textEntity.setCornerRadius(bottom);
        int shadowColor = ResourceUtils.ColorResolver.getColor(context, R.color.attachments_text_shadow_color);
        textEntity.setShadowColor(shadowColor);
        ColorItem.ColorOption option = selectedStyle;
        int textColor = option.getColorValue();
        // With a background, the text uses the option's colour id and the alternative colour its
        // colour value; without one, the text uses the colour value and the alternative colour is
        // 0.
        textEntity.setNeedBackground(editText.getNeedBackground());
        if (editText.getNeedBackground()) {
            textEntity.setTextColor(option.getColorId());
            textEntity.setAlternativeColor(textColor);
        } else {
            textEntity.setTextColor(textColor);
            textEntity.setAlternativeColor(0);
        }
        if (editingEntity == null) {
            // For a 1080-wide root, a 400-wide entity and 32 padding, start gives x = 32, end
            // gives 648 and centre gives 340; y always centres vertically.
            float x = editText.getTextAlignment() == View.TEXT_ALIGNMENT_TEXT_START
                    ? padding
                    : editText.getTextAlignment() == View.TEXT_ALIGNMENT_TEXT_END
                    ? rootView.getWidth() - textEntity.getWidth() - padding
                    : (rootView.getWidth() - textEntity.getWidth()) / 2f;
            float y = (rootView.getHeight() - textEntity.getHeight()) / 2f;
            textEntity.translate(x, y);
        } else {
            // This copied luggage is replaced by a new Item further down whenever the text is
            // non-empty.
            textEntity.setLuggage(editingEntity.getLuggage());
            textEntity.translate(editingEntity.getPosition().getX(), editingEntity.getPosition().getY());
            textEntity.scale(editingEntity.getPosition().getScale());
            textEntity.rotate(editingEntity.getPosition().getRotate());
        }
        String alignText = editText.getTextAlignment() == View.TEXT_ALIGNMENT_TEXT_START
                ? "left"
                : editText.getTextAlignment() == View.TEXT_ALIGNMENT_TEXT_END?
                "right":
                "center";
        int textLength = editText.getText().length();
        int lines = editText.getLayout().getLineCount();
        String colorLabel = option.getColorName();
        float fontSize = editText.getTextSize();
        boolean backg = editText.getNeedBackground();
        // Analytics gets the raw edit text length and layout line count before trimming, and the
        // edit text's own size rather than the entity's.
        analytics.reportTextSticker(true, textLength, lines, colorLabel, alignText, fontSize, backg);
        EditorBrick brick = parentHost;
        rootView.setVisibility(View.GONE);
        if (!textEntity.getText().isEmpty()) {
            TextStickerPayload payload = new TextStickerPayload(
                    textEntity.getText(),
                    textEntity.getTextColor(),
                    textEntity.getAlternativeColor(),
                    textEntity.getTextSize(),
                    textEntity.getAlignment(),
                    textEntity.getNeedBackground(),
                    textEntity.getCornerRadius()
            );
            // The id is the canvas entity count before adding, in decimal, e.g. "3" when three
            // entities exist.
            String entityId =  "" + ((EditorBrick.ViewHolder) brick.views()).canvas.getEntities().size();
            textEntity.setLuggage(new Item(entityId, new HashMap<>(), payload));
            ((EditorBrick.ViewHolder) brick.views()).canvas.addEntity(textEntity);
        }
        // Runs even when the text was empty and nothing was added.
        brick.updateVisibility();
    }

    /**
     * Holds the controls found in createView; every method reaches them by casting views() to this
     * type.
     */
    public static final class Views {
        public final View doneButton;
        public final View cancelButton;
        public final com.yandex.attachments.imageviewer.editor.StickerEditText editText;
        public final RecyclerView styleList;
        public final VerticalSeekBar sizeSeekBar;

        public Views(
                View doneButton,
                View cancelButton,
                com.yandex.attachments.imageviewer.editor.StickerEditText editText,
                RecyclerView styleList,
                VerticalSeekBar sizeSeekBar) {
            this.doneButton = doneButton;
            this.cancelButton = cancelButton;
            this.editText = editText;
            this.styleList = styleList;
            this.sizeSeekBar = sizeSeekBar;
        }
    }
}
