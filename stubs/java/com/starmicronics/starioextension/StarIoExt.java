// Stand-in for the StarIO Extension SDK (com.starmicronics.starioextension, not served): the entry
// point that makes command builders. Star emulations get Star Line mode commands, the ESC/POS ones
// get ESC/POS commands.
package com.starmicronics.starioextension;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class StarIoExt {

    public enum Emulation { StarPRNT, StarLine, StarGraphic, EscPos, EscPosMobile }

    public static ICommandBuilder createCommandBuilder(Emulation emulation) {
        // StarGraphic gets the same Star Line mode bytes as StarLine, though StarGraphic printers
        // print raster images only and do not take the text, emphasis or font commands written
        // here.
        return new Builder(emulation == Emulation.EscPos || emulation == Emulation.EscPosMobile);
    }

    private static final class Builder implements ICommandBuilder {
        private final boolean escPos;
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Builder(boolean escPos) {
            this.escPos = escPos;
        }

        private void bytes(int... values) {
            for (int v : values) {
                out.write(v);
            }
        }

        @Override
        public void append(byte[] data) {
            out.write(data, 0, data.length);
        }

        @Override
        public void appendEmphasis(byte[] data) {
            if (escPos) bytes(0x1B, 0x45, 0x01); else bytes(0x1B, 0x45);
            append(data);
            if (escPos) bytes(0x1B, 0x45, 0x00); else bytes(0x1B, 0x46);
        }

        @Override
        public void appendAlignment(AlignmentPosition position) {
            int n = position.ordinal();
            if (escPos) bytes(0x1B, 0x61, n); else bytes(0x1B, 0x1D, 0x61, n);
        }

        @Override
        public void appendCodePage(CodePageType codePage) {
            if (codePage == CodePageType.UTF8) {
                if (escPos) bytes(0x1C, 0x28, 0x43, 0x02, 0x00, 0x30, 0x02);
                else bytes(0x1B, 0x1D, 0x29, 0x55, 0x02, 0x00, 0x30, 0x01);
            } else {
                // Windows-1252: table 16 in ESC/POS, 32 in Star mode
                if (escPos) bytes(0x1B, 0x74, 16); else bytes(0x1B, 0x1D, 0x74, 32);
            }
        }

        @Override
        public void appendFontStyle(FontStyleType fontStyle) {
            int n = fontStyle.ordinal();
            if (escPos) bytes(0x1B, 0x4D, n); else bytes(0x1B, 0x1E, 0x46, n);
        }

        @Override
        public void appendMultiple(int width, int height) {
            int w = Math.max(1, Math.min(width, 6)) - 1;
            int h = Math.max(1, Math.min(height, 6)) - 1;
            if (escPos) bytes(0x1D, 0x21, (w << 4) | h); else bytes(0x1B, 0x69, h, w);
        }

        @Override
        public void appendLineFeed(int lines) {
            for (int i = 0; i < lines; i++) {
                bytes(0x0A);
            }
        }

        @Override
        public void appendBitmap(Bitmap bitmap, boolean diffusion, int width, boolean bothScale) {
            int height = bothScale ? Math.max(1, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth())) : bitmap.getHeight();
            raster(Bitmap.createScaledBitmap(bitmap, width, height, true), diffusion);
        }

        /** Sends the bitmap as raster graphics. */
        private void raster(Bitmap bitmap, boolean diffusion) {
            int imageWidth = bitmap.getWidth();
            int height = bitmap.getHeight();
            int rowBytes = (imageWidth + 7) / 8;
            // gray levels, 0 = black .. 255 = white; transparent pixels count as white
            float[] gray = new float[imageWidth * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < imageWidth; x++) {
                    int c = bitmap.getPixel(x, y);
                    float a = Color.alpha(c) / 255f;
                    float lum = 0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c);
                    gray[y * imageWidth + x] = lum * a + 255f * (1f - a);
                }
            }
            byte[] raster = new byte[rowBytes * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < imageWidth; x++) {
                    float old = gray[y * imageWidth + x];
                    boolean black = old < 128f;
                    if (black) raster[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                    if (diffusion) {
                        // Floyd-Steinberg error diffusion
                        float err = old - (black ? 0f : 255f);
                        if (x + 1 < imageWidth) gray[y * imageWidth + x + 1] += err * 7 / 16;
                        if (y + 1 < height) {
                            if (x > 0) gray[(y + 1) * imageWidth + x - 1] += err * 3 / 16;
                            gray[(y + 1) * imageWidth + x] += err * 5 / 16;
                            if (x + 1 < imageWidth) gray[(y + 1) * imageWidth + x + 1] += err / 16;
                        }
                    }
                }
            }
            if (escPos) {
                // GS v 0: raster bit image
                bytes(0x1D, 0x76, 0x30, 0x00, rowBytes & 0xFF, rowBytes >> 8, height & 0xFF, height >> 8);
                out.write(raster, 0, raster.length);
            } else {
                // Star raster mode: ESC * r A, one "b n1 n2 data" per line, ESC * r B
                bytes(0x1B, 0x2A, 0x72, 0x41);
                for (int y = 0; y < height; y++) {
                    bytes(0x62, rowBytes & 0xFF, rowBytes >> 8);
                    out.write(raster, y * rowBytes, rowBytes);
                }
                bytes(0x1B, 0x2A, 0x72, 0x42);
            }
        }

        @Override
        public void appendCutPaper(CutPaperAction action) {
            // full cut at the current position
            if (escPos) bytes(0x1D, 0x56, 0x00); else bytes(0x1B, 0x64, 0x00);
        }

        @Override
        public byte[] getCommands() {
            return out.toByteArray();
        }
    }
}
