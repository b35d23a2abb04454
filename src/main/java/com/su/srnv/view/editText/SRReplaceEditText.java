/*
 * Edit text that paints a colored background behind every occurrence of configured tag strings and
 * a black box around the current find match, then lets the normal text drawing run on top.
 * buildMarkRects computes the tag boxes into tagRects, and the TextWatcher callback rebuilds them
 * after each edit while highlighting is on. findNext and findPrevious step through occurrences of
 * a keyword, keep the current position in matchIndex and matchOffset, and store its box in
 * startRect and endRect. All boxes come from the text Layout shifted by the padding, and
 * getMatchRects splits a match that wraps onto another line into two boxes. replaceCurrent splices
 * at the offset left by the latest find.
 */
package com.su.srnv.view.editText;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.su.srnv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class SRReplaceEditText extends AppCompatEditText implements TextWatcher {

    /**
     * Highlight rules now applied, kept so that each edit can rebuild the boxes for the same
     * rules.
     */
    public final List<TagColor> tagColors = new ArrayList<>();
    /**
     * Boxes per rule in view coordinates: one per occurrence, or two for an occurrence that wraps.
     * Keys match by TagColor identity, since TagColor does not override equals or hashCode.
     */
    public final Map<TagColor, List<Rect>> tagRects = new HashMap<>();
    /**
     * The fill color is replaced per rule in onDraw, so the yellow set here is only a starting
     * value.
     */
    public final Paint highlightPaint;
    public final Paint borderPaint;
    /**
     * Gates the highlight drawing in onDraw; setHighlighting only stores the flag, so the change
     * shows at the next draw.
     */
    public boolean highlighting = false;
    public boolean finding = false;
    /**
     * Scratch copy of the text that the find loops cut down, one occurrence at a time.
     */
    public String searchText = null;
    /**
     * Character offset where the current match starts; replaceCurrent splices at this offset.
     */
    public int matchOffset = 0;
    /** Matches up to and including the current one; 0 before the first find. */
    public int matchIndex = 0;
    /**
     * Border boxes of the current match in view coordinates; endRect is non-empty only when the
     * match wraps, and both references may be swapped for new Rects from getMatchRects.
     */
    public Rect startRect = new Rect();
    public Rect endRect = new Rect();
    public String keyword = null;
    /**
     * After a find, the number of occurrences after the current one; findPrevious first uses it as
     * its loop bound.
     */
    public int matchCount = 0;

    public SRReplaceEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SRReplaceEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(getResources().getColor(R.color.yellow, Resources.getSystem().newTheme()));
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(6);
        // The view is its own listener, so every edit reaches afterTextChanged.
        addTextChangedListener(this);
    }

    public void setHighlighting(boolean highlighting) {
        this.highlighting = highlighting;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes a copy because setMarkText clears tagColors before adding the list it was given;
        // passing tagColors itself would leave it empty.
        if (highlighting) setMarkText(new ArrayList<>(tagColors));
    }

    // 关键字跨行时返回首行和末行的矩形，不跨行时返回 null
    public final LineRects getMatchRects(int line, int start, String tag) {
        int tagLength = tag.length();
        Rect startLineRect = null;
        Rect endLineRect = null;
        Layout layout = getLayout();
        for (int i = 0; i < tagLength; i++) {
            int lastLine = layout.getLineForOffset(start + i);
            if (lastLine != line) {
                startLineRect = new Rect();
                endLineRect = new Rect();
                layout.getLineBounds(line, startLineRect);
                layout.getLineBounds(lastLine, endLineRect);
                startLineRect.set(
                        getPaddingLeft() + (int) layout.getPrimaryHorizontal(start),
                        getPaddingTop() + startLineRect.top,
                        getPaddingLeft() + getMeasuredWidth() - getPaddingRight() - getPaddingLeft(),
                        getPaddingTop() + startLineRect.bottom
                );
                int endX = (int) layout.getPrimaryHorizontal(start + i);
                endLineRect.set(
                        getPaddingLeft() + endX,
                        getPaddingTop() + endLineRect.top,
                        getPaddingLeft() + (int) layout.getSecondaryHorizontal(start + tagLength),
                        getPaddingTop() + endLineRect.bottom
                );
                break;
            }
        }
        if (startLineRect != null && endLineRect != null)
            return new LineRects(startLineRect, endLineRect);
        return null;
    }

    /**
     * Positive-button handler for findPrevious. It restarts from the text snapshot taken when the
     * dialog opened.
     */
    private void searchFromEnd(final String text, final String keyword, DialogInterface dialog, int which) {
        dialog.dismiss();
        searchText = text;
        // matchOffset and matchCount set here are recomputed by findPrevious, which reads the text
        // again.
        matchOffset = searchText.lastIndexOf(keyword);
        matchCount = 0;
        // One past the last match, so that findPrevious lands on the last one.
        matchIndex = text.split(Pattern.quote(keyword), -1).length;
        findPrevious(keyword);
    }

    /**
     * Moves one match back by repeatedly cutting the text before its last occurrence. With N
     * occurrences and the current one at 1-based matchIndex k, the loop cuts N + 2 − k times,
     * leaving the text before match k − 1. Example: "abab" with "ab", N = 2, k = 2: two cuts leave
     * "", so the new match is at offset 0 and matchIndex becomes 1; from k = 1 a third search
     * fails and the wrap dialog opens.
     */
    public void findPrevious(String keyword) {
        try {
            // 当前的关键字
            this.keyword = keyword;
            finding = true;

            // 获取当前的字符串内容
            Editable text = getText();
            if (text == null) return;
            String fullText = text.toString();
            searchText = fullText;

            // 统计关键字的数量
            // Those after the match before the current one, where the walk back stops.
            matchCount = searchText.split(Pattern.quote(keyword), -1).length - matchIndex;

            // 找到上一个关键字的位置
            for (int i = 0; i <= matchCount; i++) {
                int pos = searchText.lastIndexOf(keyword);
                // Also reached on a call with matchIndex 0. The dialog cannot be cancelled and has
                // only a positive button, so it closes only by restarting from the end.
                if (pos == -1) {
                    // 找不到了，弹出提示，询问是否从后开始找
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("已经到头了，是否从后开始查找？")
                            .setPositiveButton("确定", (dialog, which) -> searchFromEnd(fullText, keyword, dialog, which))
                            .setCancelable(false)
                            .show();
                    return;
                }
                // 截取关键字之前的字符串，找出上一个关键字
                searchText = searchText.substring(0, pos);
            }

            // 计算关键字的坐标
            matchIndex--;
            // From here on, matchCount holds the occurrences after the new current one, N minus
            // matchIndex.
            matchCount = fullText.split(Pattern.quote(keyword), -1).length - 1 - matchIndex;
            Layout layout = getLayout();
            // The remainder ends right before the match, so its length is the match offset.
            matchOffset = searchText.length();
            int line = layout.getLineForOffset(matchOffset);
            // Fills startRect with the line's top and bottom in layout coordinates; the padding is
            // added below.
            layout.getLineBounds(line, startRect);
            if (startRect != null) {
                LineRects lineRects = getMatchRects(line, matchOffset, keyword);
                // For a single-line match, the box is as wide as the keyword measured with the
                // view's paint, and endRect is zeroed so it no longer holds a second box from an
                // earlier wrapped match.
                if (lineRects == null) {
                    int startX = (int) layout.getPrimaryHorizontal(matchOffset);
                    startRect.set(
                            getPaddingLeft() + startX,
                            getPaddingTop() + startRect.top,
                            (int) (getPaddingLeft() + startX + getPaint().measureText(keyword)),
                            getPaddingTop() + startRect.bottom
                    );
                    endRect.set(0, 0, 0, 0);
                } else {
                    startRect = lineRects.getStartRect();
                    endRect = lineRects.getEndRect();
                }
            }
            // Schedules onDraw so the new box is painted.
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positive-button handler for findNext: with matchIndex reset to 0, findNext lands on the
     * first occurrence in the text as it is then.
     */
    private void searchFromStart(final String text, final String keyword, DialogInterface dialog, int which) {
        dialog.dismiss();
        searchText = text;
        matchOffset = 0;
        matchIndex = 0;
        matchCount = text.split(Pattern.quote(keyword), -1).length - 1;
        findNext(keyword);
    }

    /**
     * Moves to the next match by cutting the text after its first occurrence matchIndex + 1 times,
     * so the remainder starts right after the wanted match. Example: "abab" with "ab" and
     * matchIndex 1 cuts twice to "", giving matchOffset 4 − 0 − 2 = 2 and matchIndex 2; with
     * matchIndex 2 the third search fails and the wrap dialog opens. Occurrences do not overlap,
     * which matches the split count.
     */
    public void findNext(String keyword) {
        try {
            // 当前的关键字
            this.keyword = keyword;
            finding = true;

            // 获取当前的字符串内容
            Editable text = getText();
            if (text == null) return;
            String fullText = text.toString();
            searchText = fullText;

            // 找到下一个关键字的位置
            for (int i = 0; i <= matchIndex; i++) {
                int pos = searchText.indexOf(keyword);
                // The dialog cannot be cancelled and has only a positive button, so it closes only
                // by restarting from the top.
                if (pos == -1) {
                    // 找不到了，弹出提示，询问是否从头开始找
                    new AlertDialog.Builder(getContext())
                            .setTitle("提示")
                            .setMessage("已经到底了，是否从头开始查找？")
                            .setPositiveButton("确定", (dialog, which) -> searchFromStart(fullText, keyword, dialog, which))
                            .setCancelable(false)
                            .show();
                    return;
                }
                // 截取关键字之后的字符串，找出下一个关键字
                searchText = searchText.substring(pos + keyword.length());
            }

            // 计算关键字的坐标
            matchIndex++;
            // split with limit -1 keeps trailing empty pieces, so its length is the occurrence
            // count plus one; the result is the number of occurrences after the current one.
            matchCount = fullText.split(Pattern.quote(keyword), -1).length - 1 - matchIndex;
            Layout layout = getLayout();
            matchOffset = fullText.length() - searchText.length() - keyword.length();
            int line = layout.getLineForOffset(matchOffset);
            layout.getLineBounds(line, startRect);
            if (startRect != null) {
                LineRects lineRects = getMatchRects(line, matchOffset, keyword);
                if (lineRects == null) {
                    int startX = (int) layout.getPrimaryHorizontal(matchOffset);
                    startRect.set(
                            getPaddingLeft() + startX,
                            getPaddingTop() + startRect.top,
                            (int) (getPaddingLeft() + startX + getPaint().measureText(keyword)),
                            getPaddingTop() + startRect.bottom
                    );
                    endRect.set(0, 0, 0, 0);
                } else {
                    startRect = lineRects.getStartRect();
                    endRect = lineRects.getEndRect();
                }
            }
            postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces oldText.length() characters at matchOffset from the latest find with newText,
     * taking it as given that oldText is the match there. setText then fires afterTextChanged,
     * which rebuilds the highlights; matchIndex is left as it was.
     */
    public void replaceCurrent(String oldText, String newText) {
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) return;
        setText(text.substring(0, matchOffset) + newText + text.substring(matchOffset + oldText.length()));
    }

    /**
     * String.replace swaps every literal occurrence without regex, and setText then rebuilds the
     * highlights through afterTextChanged.
     */
    public void replaceAll(String oldText, String newText) {
        Editable text = getText();
        if (text == null) return;
        setText(text.toString().replace(oldText, newText));
    }

    /**
     * Scans each rule with a non-empty tag and color for non-overlapping occurrences from left to
     * right; a wrapped occurrence adds two boxes through getMatchRects. Skipped rules get no map
     * entry.
     */
    public final Map<TagColor, List<Rect>> buildMarkRects(List<TagColor> markData) {
        Map<TagColor, List<Rect>> rectMap = new HashMap<>();
        Editable text = getText();
        if (text == null) return rectMap;
        String fullText = text.toString();
        int textLength = fullText.length();
        for (TagColor mark : markData) {
            if (TextUtils.isEmpty(mark.getTag()) || TextUtils.isEmpty(mark.getColor()))
                continue;
            List<Rect> rects = new ArrayList<>();
            int lastTagOffset = 0;
            while (lastTagOffset < textLength) {
                // On a miss, indexOf gives -1, so the sum is lastTagOffset − 1, which the
                // pre-decrement below also yields, and the loop ends. On a hit, the start is at
                // least the old lastTagOffset, and lastTagOffset is then reset to the tag end.
                // Example: "xaxa" with tag "a" gives starts 1 and 3, then lastTagOffset 4 ends the
                // loop.
                int tagBeginOffset = fullText.substring(lastTagOffset).indexOf(mark.getTag()) + lastTagOffset;
                // indexOf 返回 -1 时说明后面再没有该标签
                if (tagBeginOffset == --lastTagOffset)
                    break;
                int tagEndOffset = tagBeginOffset + mark.getTag().length();
                lastTagOffset = tagEndOffset;
                Layout layout = getLayout();
                int line = layout.getLineForOffset(tagBeginOffset);
                Rect tagRect = new Rect();
                layout.getLineBounds(line, tagRect);
                LineRects lineRects = getMatchRects(line, tagBeginOffset, mark.getTag());
                if (lineRects == null) {
                    int startX = (int) layout.getPrimaryHorizontal(tagBeginOffset);
                    tagRect.set(
                            getPaddingLeft() + startX,
                            getPaddingTop() + tagRect.top,
                            getPaddingLeft() + (int) (startX + getPaint().measureText(mark.getTag())),
                            getPaddingTop() + tagRect.bottom
                    );
                    rects.add(tagRect);
                } else {
                    rects.add(lineRects.getStartRect());
                    rects.add(lineRects.getEndRect());
                }
            }
            rectMap.put(mark, rects);
        }
        return rectMap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // Paints white first, then the highlights and find boxes; super.onDraw comes last so
            // the text lies over them.
            canvas.drawColor(Color.WHITE);
            if (highlighting && tagRects.size() > 0) {
                // 遍历矩形数据，绘制标签的高亮背景
                for (TagColor mark : tagRects.keySet()) {
                    // Color.parseColor throws on a string it cannot read; the catch then skips the
                    // rest of this block, but super.onDraw still draws the text. HashMap order
                    // decides which color covers another where tags overlap.
                    highlightPaint.setColor(Color.parseColor(mark.getColor()));
                    List<Rect> rects = tagRects.get(mark);
                    if (rects == null) continue;
                    for (Rect rect : rects) {
                        canvas.drawRect(rect, highlightPaint);
                    }
                }
            }
            if (finding && startRect != null) {
                // 绘制查找到的关键字的边框
                canvas.drawRect(startRect, borderPaint);
            }
            if (finding && endRect != null) {
                // 绘制查找到的关键字的边框
                canvas.drawRect(endRect, borderPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 继续父类的绘制操作
        super.onDraw(canvas);
    }

    /**
     * Unlike setHighlighting, this also schedules a redraw, so the find box appears or disappears
     * at once.
     */
    public void setFinding(boolean finding) {
        this.finding = finding;
        postInvalidate();
    }

    /**
     * Replaces the rules and their boxes; null or empty clears all highlights. Boxes are built
     * even while highlighting is off, and the flag only decides whether onDraw paints them.
     */
    public void setMarkText(List<TagColor> markText) {
        tagColors.clear();
        tagRects.clear();
        if (markText != null && markText.size() > 0) {
            tagColors.addAll(markText);
            tagRects.putAll(buildMarkRects(markText));
        }
        postInvalidate();
    }

    /**
     * The two boxes of a wrapped match: the part on its first line and the part on the next line
     * it reaches.
     */
    public static final class LineRects {

        public final Rect startRect;
        public final Rect endRect;

        public Rect getStartRect() {
            return startRect;
        }

        public Rect getEndRect() {
            return endRect;
        }

        public LineRects(Rect startRect, Rect endRect) {
            this.startRect = startRect;
            this.endRect = endRect;
        }
    }
}
