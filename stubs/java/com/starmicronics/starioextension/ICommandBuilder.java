// Stand-in for the StarIO Extension SDK (com.starmicronics.starioextension, not served): the
// builder of printer command bytes, with the members the app calls. StarIoExt.createCommandBuilder
// gives a builder that writes Star mode or ESC/POS bytes by emulation.
package com.starmicronics.starioextension;

import android.graphics.Bitmap;

public interface ICommandBuilder {

    /**
     * Fewer constants than the SDK's, which also has Right; StarIoExt sends the ordinal as the
     * alignment number.
     */
    enum AlignmentPosition { Left, Center }

    enum CodePageType { CP1252, UTF8 }

    enum FontStyleType { A }

    enum CutPaperAction { FullCut }

    void append(byte[] data);

    void appendEmphasis(byte[] data);

    void appendAlignment(AlignmentPosition position);

    void appendCodePage(CodePageType codePage);

    void appendFontStyle(FontStyleType fontStyle);

    void appendMultiple(int width, int height);

    void appendLineFeed(int lines);

    /** Prints the bitmap as raster graphics, scaled to width dots; diffusion dithers the gray. */
    void appendBitmap(Bitmap bitmap, boolean diffusion, int width, boolean bothScale);

    void appendCutPaper(CutPaperAction action);

    byte[] getCommands();
}
