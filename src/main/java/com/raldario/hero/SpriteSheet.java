/*
 * Cuts one source image into sub-bitmaps, rebuilds frame and action tables from a FrameParser, and
 * draws any frame by placing its parts. Modules give the cut rectangles and frames give placed
 * parts. Actions give lists of frame ids, which GameSprite indexes by action and frame. The source
 * image is recycled at the end of construction, so callers must not use it afterwards. setFlipped
 * rewrites the cached part positions and must come before draw whenever the direction changes.
 */
package com.raldario.hero;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class SpriteSheet {
    private Bitmap[] bitmaps;
    /**
     * Four numbers per sub-image: index 2 is x, 3 is y, 1 is width and 0 is height.
     */
    private int[] rects;
    private int[][] sequenceFrames;
    /**
     * Per frame, the parts as triples of x, y and sub-image index.
     */
    private int[][] frameParts;
    private Paint paint;
    private int[][] partImages;
    private float[][] partX;
    private float[][] partY;
    public int state;
    public int offsetX;
    public int offsetY;
    private float scaleX;
    private float scaleY;

    Matrix matrix;
    private boolean flipped;

    public SpriteSheet(Bitmap image, int offsetX, int offsetY,
            FrameParser frameParser) {
        state = -2;
        this.offsetX = 0;
        this.offsetY = 0;
        scaleX = 1.0F;
        scaleY = 1.0F;
        flipped = false;
        paint = new Paint();
        matrix = new Matrix();
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        rects = new int[frameParser.moduleIds.size()];
        frameParts = new int[frameParser.frameCount][];
        sequenceFrames = new int[frameParser.actionCount][];
        for (int i = 0; i < frameParser.moduleIds.size(); i++) {
            rects[i] = Integer.parseInt((String) frameParser.moduleIds.get(i));
        }

        // Entry 0 of each count list is the count seen before the first Frame or Action, so item i
        // reads entry i + 1.
        for (int i = 0; i < frameParser.frameCount; i++) {
            frameParts[i] = new int[Integer
                    .parseInt((String) frameParser.frameSpriteCounts
                            .get(i + 1))];
        }

        for (int i = 0; i < frameParser.actionCount; i++) {
            sequenceFrames[i] = new int[Integer
                    .parseInt((String) frameParser.actionSequenceCounts
                            .get(i + 1))];
        }

        // Ids are consumed in one pass across all frames, in the order FrameParser stored them.
        int id = 0;
        for (int i = 0; i < frameParser.frameCount; i++) {
            for (int j = 0; j < Integer
                    .parseInt((String) frameParser.frameSpriteCounts
                            .get(i + 1)); j++) {
                frameParts[i][j] = Integer
                        .parseInt((String) frameParser.spriteIds.get(id));
                id++;
            }

        }

        id = 0;
        for (int i = 0; i < frameParser.actionCount; i++) {
            for (int j = 0; j < Integer
                    .parseInt((String) frameParser.actionSequenceCounts
                            .get(i + 1)); j++) {
                sequenceFrames[i][j] = Integer
                        .parseInt((String) frameParser.sequenceIds.get(id));
                id++;
            }

        }

        bitmaps = new Bitmap[rects.length / 4];
        for (int i = 0; i < rects.length; i += 4) {
            int src[] = { rects[i + 2], rects[i + 3], rects[i + 1], rects[i] };
            // Zero values become 1, and values at or past the image edge become the last pixel,
            // each checked on its own. For example, on a 200-wide image x 0 becomes 1 and x 250
            // becomes 199.
            if (src[3] == 0)
                src[3] = 1;
            if (src[2] == 0)
                src[2] = 1;
            if (src[0] == 0)
                src[0] = 1;
            if (src[1] == 0)
                src[1] = 1;
            if (src[2] >= image.getWidth())
                src[2] = (short) image.getWidth() - 1;
            if (src[0] >= image.getWidth())
                src[0] = (short) image.getWidth() - 1;
            if (src[3] >= image.getHeight())
                src[3] = (short) image.getHeight() - 1;
            if (src[1] >= image.getHeight())
                src[1] = (short) image.getHeight() - 1;
            bitmaps[i / 4] = Bitmap.createBitmap(image, src[0], src[1], src[2],
                    src[3]);
        }

        image.recycle();
        System.gc();
        partImages = new int[frameParts.length][];
        partX = new float[frameParts.length][];
        partY = new float[frameParts.length][];
        // The caches start in the unflipped layout.
        for (int i = 0; i < frameParts.length; i++) {
            partImages[i] = new int[frameParts[i].length / 3];
            partX[i] = new float[frameParts[i].length / 3];
            partY[i] = new float[frameParts[i].length / 3];
            for (int j = 0; j < frameParts[i].length; j += 3) {
                partImages[i][j / 3] = frameParts[i][j + 2];
                partX[i][j / 3] = frameParts[i][j];
                partY[i][j / 3] = frameParts[i][j + 1];
            }
        }
    }

    /**
     * The draw scale is fixed at 1.5, but the offsets grow on each call: 40 becomes 60, then 90.
     */
    public final void scale() {
        scaleX = 1.5F;
        scaleY = 1.5F;
        offsetX = (int) ((float) offsetX * 1.5F);
        offsetY = (int) ((float) offsetY * 1.5F);
    }

    /**
     * Each part lands at its x times the scale, plus half of offsetX, plus iX; y is placed the
     * same way but with all of offsetY. Example: x 10, scale 1.5, offsetX 40 and iX 100 give 15 +
     * 20 + 100 = 135. Mirroring happens about the part's own centre, before scaling.
     */
    public final void draw(Canvas g, float iX, float iY, int frame) {
        int images[] = partImages[frame];
        float x[] = partX[frame];
        float y[] = partY[frame];
        Bitmap partBitmaps[] = new Bitmap[images.length];
        for (int i = 0; i < partBitmaps.length; i++)
            partBitmaps[i] = bitmaps[images[i]];

        for (int i = 0; i < partBitmaps.length; i++) {
            Bitmap spriteImage = partBitmaps[i];
            float gX = x[i] * scaleX + (float) (offsetX / 2) + iX;
            float gY = (float) (float) y[i] * scaleY + (float) offsetY + iY;
            matrix.reset();
            if (flipped)
                matrix.postScale(-1F, 1.0F, spriteImage.getWidth() / 2,
                        spriteImage.getHeight() / 2);
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(gX, gY);
            g.drawBitmap(spriteImage, matrix, paint);
        }
    }

    public final void setPaint(Paint p) {
        paint = p;
    }

    /**
     * Mirroring negates each x and subtracts the sub-image width, so a part spanning 10 to 40 now
     * spans -40 to -10. Both branches rebuild every frame.
     */
    public final void setFlipped(boolean flip) {
        flipped = flip;
        if (flip) {
            for (int i = 0; i < frameParts.length; i++) {
                for (int j = 0; j < frameParts[i].length; j += 3) {
                    partImages[i][j / 3] = frameParts[i][j + 2];
                    partX[i][j / 3] = -frameParts[i][j];
                    partX[i][j / 3] -= rects[frameParts[i][j + 2] * 4 + 1];
                    partY[i][j / 3] = frameParts[i][j + 1];
                }

            }

        } else {
            for (int i = 0; i < frameParts.length; i++) {
                for (int j = 0; j < frameParts[i].length; j += 3) {
                    partImages[i][j / 3] = frameParts[i][j + 2];
                    partX[i][j / 3] = frameParts[i][j];
                    partY[i][j / 3] = frameParts[i][j + 1];
                }

            }

        }
    }

    public final int[][] getSequenceFrames() {
        return sequenceFrames;
    }

    /**
     * Later calls skip slots already cleared.
     */
    public final void recycle2() {
        for (int i = 0; i < bitmaps.length; i++)
            if (bitmaps[i] != null) {
                bitmaps[i].recycle();
                bitmaps[i] = null;
            }

    }
}
