/*
 * Shows a 16-column by 8-row grid of square cells on which the user drags out a path of
 * edge-adjacent cells, drawn as numbered dots joined by lines. onMeasure rebuilds the cell
 * rectangles from the available size and maps the path onto the new cells. onTouchEvent adds cells
 * through hitTest and isValidNext and reports the new length to CallBack. getLineList, getTurnList
 * and getStateList turn the same path into screen directions and relative turns, and select marks
 * one cell to be highlighted when it lies on the path.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.robot.td.R;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;

import java.util.ArrayList;

public class PaintLineView extends FrameLayout{

    /**
     * grid is indexed column first and then row, so these counts also bound the indices that
     * select accepts.
     */
    private int columnCount = 16;//列数
    private int rowCount = 8;//行数
    private int cellWidth;//格子宽度
    private int cellHeight;//格子高度
    private int horizontalGap = Utils.dpToPx(3);//格子横向间距
    private int verticalGap = Utils.dpToPx(3);//格子纵向间距

    private int lineColor = ResUtils.getColor(R.color.line_color);
    private int latticeColor = ResUtils.getColor(R.color.lattice_color);
    private int highlightColor = ResUtils.getColor(R.color.lattice_highlight_color);
    private int textColor = ResUtils.getColor(R.color.index_text_color);
    private int contentWidth;
    private int contentHeight;
    private Paint linePaint;
    private Paint latticePaint;
    private Paint textPaint;
    /**
     * Filled in onMeasure; until the first measure pass it is empty, hitTest finds nothing, and
     * select has no cells to index.
     */
    private ArrayList<ArrayList<LatticeRect>> grid;
    /**
     * Cells in the order the user entered them; index i is also the number drawn on that cell.
     */
    ArrayList<LatticeRect> path;
    private CallBack callBack;
    /**
     * Both lists are rebuilt on each getTurnList or getStateList call, and callers receive copies
     * of them.
     */
    private ArrayList<Turn> turnList;
    private ArrayList<LatticeState> stateList;
    private LatticeRect selectedRect;
    private Context context;


    public PaintLineView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new ArrayList<>();
        this.context = context;
        initPaints();
    }

    public PaintLineView(@NonNull Context context) {
        this(context,null);
    }

    public PaintLineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(Utils.dpToPx(2));

        latticePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        latticePaint.setColor(latticeColor);
        latticePaint.setStrokeWidth(Utils.dpToPx(2));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(30);
        grid = new ArrayList<>();
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Cells are made square from the smaller fitting size, and the view shrinks to fit them
        // exactly. With 1000 by 500 px and a 3 px gap, width gives (1000-45)/16 = 59 and height
        // gives (500-21)/8 = 59, so the view becomes 59*16+45 = 989 by 59*8+21 = 493.
        cellWidth = (contentWidth - horizontalGap * (columnCount - 1)) / columnCount;
        cellHeight = (contentHeight - verticalGap * (rowCount - 1)) / rowCount;
        cellWidth = Math.min(cellWidth, cellHeight);
        cellHeight = cellWidth;
        contentWidth = cellWidth * columnCount + horizontalGap * (columnCount - 1);
        contentHeight = cellHeight * rowCount + verticalGap * (rowCount - 1);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth,MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cells are rebuilt on every measure pass, and the new cells start with selected false.
        grid.clear();
        for (int i = 0; i < columnCount; i++) {
            ArrayList<LatticeRect> row = new ArrayList<>();
            grid.add(row);
            for (int j = 0; j < rowCount; j++) {
                float x1 = (cellWidth + horizontalGap) * i;//x坐标
                float y1 = (cellHeight + verticalGap) * j;//y坐标
                float x2 = x1 + cellWidth;
                float y2 = y1+ cellHeight;
                LatticeRect latticeRect = new LatticeRect(x1, y1, x2, y2);
                latticeRect.column = i;
                latticeRect.row = j;
                row.add(latticeRect);
            }
        }
        //已画的路径换成新的格子
        for (int i = 0; i < path.size(); i++) {
            // Each path entry is replaced by the new cell with the same column and row, so the
            // drawn path follows a resize.
            path.set(i, grid.get(path.get(i).column).get(path.get(i).row));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < grid.size(); i++) {
            ArrayList<LatticeRect> column = grid.get(i);
            for (int j = 0; j < column.size(); j++) {
                LatticeRect rect = column.get(j);
                // Free cells are outlined here; cells on the path get a filled dot in the next
                // loop instead.
                if (!containsRect(rect,path)) {
                    latticePaint.setColor(latticeColor);
                    drawLatticeCell(canvas, rect, latticePaint);
                }
            }
        }
        for (int i = 0; i < path.size(); i++) {
            LatticeRect rect = path.get(i);
            // selected is only read for cells on the path, so selecting a free cell shows nothing.
            if (rect.selected) {
                latticePaint.setColor(highlightColor);
                canvas.drawOval(rect, latticePaint);
            } else {
                latticePaint.setColor(latticeColor);
                canvas.drawOval(rect, latticePaint);
            }
            if (i == 0)
                continue;
            // The line runs from the centre of the previous path cell to the centre of this one.
            LatticeRect latticeRect = path.get(i - 1);
            float startX = (latticeRect.left + latticeRect.right) / 2;
            float startY = (latticeRect.top + latticeRect.bottom) / 2;
            float stopX = (rect.left + rect.right) / 2;
            float stopY = (rect.top + rect.bottom) / 2;
            canvas.drawLine(startX,startY,stopX,stopY,linePaint);
        }
        for (int i = 0; i < path.size(); i++) {
            LatticeRect rect = path.get(i);
            String text = "" + i;
            Rect textBounds = new Rect();
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            // Centres the text horizontally, and places the baseline so the text bounds sit midway
            // between the cell's top and bottom.
            canvas.drawText("" + i, rect.left + (rect.width() - textBounds.width()) / 2,
                    rect.bottom - (rect.height() - textBounds.height()) / 2, textPaint);
        }
    }

    private void drawLatticeCell(Canvas canvas, LatticeRect rect, Paint paint) {
        canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
        canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action, including moves, is hit-tested, so dragging across cells adds each
        // valid one in turn; returning true keeps the move events coming.
        LatticeRect rect = hitTest(event.getX(), event.getY());
        if (rect != null && isValidNext(rect)) {
            path.add(rect);
            if(callBack != null){
                callBack.onPathChanged(path.size());
            }
        }
        invalidate();
        return true;
    }

    private boolean isValidNext(LatticeRect rect) {
        if(path.size() == 0)
            return true;
        LatticeRect latticeRect = path.get(path.size() - 1);
        // Only the four edge neighbours of the last cell count: after (3,2) the next cell may be
        // (2,2), (4,2), (3,1) or (3,3), and only if it is not already on the path.
        boolean oneStep = (rect.column == latticeRect.column - 1 && rect.row == latticeRect.row)
                || (rect.column == latticeRect.column + 1 && rect.row == latticeRect.row)
                || (rect.column == latticeRect.column && rect.row == latticeRect.row - 1)
                || (rect.column == latticeRect.column && rect.row == latticeRect.row + 1);
        if (oneStep)
            return !containsRect(rect, path);
        return false;
    }

    private LatticeRect hitTest(float x, float y) {
        for (int i = 0; i < grid.size(); i++) {
            ArrayList<LatticeRect> column = grid.get(i);
            for (int j = 0; j < column.size(); j++) {
                LatticeRect rect = column.get(j);
                // Cells of zero size, from a cell size of 0, never match.
                boolean valid = rect.left < rect.right && rect.top < rect.bottom;
                if(valid) {
                    // The ranges are half-open, so a point in a gap or on a right or bottom edge
                    // matches no cell, and null is returned.
                    if(rect.left <= x && x < rect.right) {
                        if(rect.top <= y && y < rect.bottom) {
                            return rect;
                        }
                    } else {
                        // x lies outside this column, skip its remaining cells
                        break;
                    }
                }
            }
        }
        return null;
    }

    private boolean containsRect(LatticeRect rect, ArrayList<LatticeRect> path) {
        boolean result = false;
        for (int i = 0; i < path.size(); i++) {
            LatticeRect r = path.get(i);
            // Compares by column and row rather than identity, so it still matches after onMeasure
            // has replaced the cells.
            if (rect.column == r.column && rect.row == r.row) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Unlike onTouchEvent, this does not call CallBack.
     */
    public void clearPath() {
        path.clear();
        invalidate();
    }

    /**
     * Returns the path length after the removal, or 0 when the path was already empty; CallBack is
     * not called.
     */
    public int removeLast() {
        int i = 0;
        if(path.size() > 0) {
            path.remove(path.size() - 1);
            invalidate();
            i = path.size();
        }
        return i;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;

    }

    public enum State{
        LEFT, TOP, RIGHT, BOTTOM
    }

    public enum Turn{
        LEFT, FRONT, RIGHT
    }

    public interface CallBack{
        /**
         * Receives the path length right after a cell is added.
         */
        void onPathChanged(int introductionNumber);
    }

    public class LatticeRect extends RectF{

        public int column;

        public int row;

        public boolean selected;

        public LatticeRect(float left, float top, float right, float bottom) {
            super(left, top, right, bottom);
        }

    }

    public class LatticeState {
        public int column;
        public int row;
        public State direction;
        public Turn turn;
    }

    public ArrayList<State> getLineList() {
        ArrayList<State> lineList = new ArrayList<>();
        if(path.size() > 1) {
            for (int i = 1; i < path.size(); i++) {
                LatticeRect rect = path.get(i);
                LatticeRect latticeRect = path.get(i - 1);
                lineList.add(directionBetween(latticeRect,rect));
            }
        }
        return lineList;
    }

    /**
     * A column change takes priority over a row change. Rows grow downward, so a higher row gives
     * BOTTOM, and a lower or equal row gives TOP.
     */
    private State directionBetween(LatticeRect start, LatticeRect stop) {
        State direction = State.TOP;
        if(stop.column > start.column) {
            direction = State.RIGHT;
        }else if(stop.column < start.column) {
            direction = State.LEFT;
        }else {
            if(stop.row > start.row) {
                direction = State.BOTTOM;
            }else {
                direction = State.TOP;
            }
        }
        return direction;
    }

    /**
     * One entry per segment: the first is FRONT and each later one is the turn from the previous
     * segment's direction, so a path of 4 cells gives 3 turns.
     */
    public ArrayList<Turn> getTurnList() {
        turnList = new ArrayList<>();
        ArrayList<State> lineList = getLineList();
        if(lineList.size() > 0) {
            turnList.add(Turn.FRONT);
            for (int i = 1; i < lineList.size(); i++) {
                State preState = lineList.get(i);
                State lastState = lineList.get(i - 1);
                turnList.add(turnBetween(lastState,preState));
            }
        }
        return new ArrayList<>(turnList);
    }

    /**
     * Gives the turn as seen by something moving along the path on screen: heading TOP then RIGHT
     * is a RIGHT turn, and heading LEFT then TOP is also RIGHT. A reversal matches no case and
     * gives null, but a one-cell step back lands on the previous cell, which isValidNext rejects.
     */
    private Turn turnBetween(State lastState, State preState) {
        Turn result = null;
        if (lastState != null && preState != null) {
            switch (lastState) {
                case LEFT:
                    switch (preState) {
                        case LEFT:
                            result = Turn.FRONT;
                            break;
                        case TOP:
                            result = Turn.RIGHT;
                            break;
                        case BOTTOM:
                            result = Turn.LEFT;
                            break;
                    }
                    break;
                case TOP:
                    switch (preState) {
                        case LEFT:
                            result = Turn.LEFT;
                            break;
                        case TOP:
                            result = Turn.FRONT;
                            break;
                        case RIGHT:
                            result = Turn.RIGHT;
                            break;
                    }
                    break;
                case RIGHT:
                    switch (preState) {
                        case TOP:
                            result = Turn.LEFT;
                            break;
                        case RIGHT:
                            result = Turn.FRONT;
                            break;
                        case BOTTOM:
                            result = Turn.RIGHT;
                            break;
                    }
                    break;
                case BOTTOM:
                    switch (preState) {
                        case LEFT:
                            result = Turn.RIGHT;
                            break;
                        case RIGHT:
                            result = Turn.LEFT;
                            break;
                        case BOTTOM:
                            result = Turn.FRONT;
                            break;
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * One entry per path cell: the first has no direction or turn, the second's turn is FRONT, and
     * each later turn uses the previous entry's direction. Unlike getTurnList, entry i describes
     * the step into cell i.
     */
    public ArrayList<LatticeState> getStateList() {
        stateList = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
           LatticeRect rect = path.get(i);
            LatticeState latticeState = new LatticeState();
            latticeState.column = rect.column;
            latticeState.row = rect.row;
            if (i > 0) {
                LatticeRect latticeRect = path.get(i - 1);
                latticeState.direction = directionBetween(latticeRect, rect);
                if (i == 1) {
                    latticeState.turn = Turn.FRONT;
                } else {
                    latticeState.turn = turnBetween(stateList.get(i - 1).direction, latticeState.direction);
                }
            }
            stateList.add(latticeState);
        }
        return new ArrayList<>(stateList);
    }

    public void select(int column, int row) {
        if(selectedRect != null) {
            selectedRect.selected = false;
        }
        // Indexed column first; the indices must lie inside the grid built by a prior measure
        // pass.
        selectedRect = grid.get(column).get(row);
        selectedRect.selected = true;
        // The flag changes at once, while the redraw is posted through Utils.postToMainThread.
        Utils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    /**
     * Only the flag is cleared and selectedRect keeps its value; nothing is redrawn when no cell
     * was selected.
     */
    public void clearSelection() {
        if(selectedRect != null) {
            selectedRect.selected = false;
            Utils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            });
        }
    }
}
