package app.crop;

import java.io.Serializable;

import app.text.AnalyticsParamsFactory;

// Either a duration formatter (mode 0, data holds the format pattern)
// or a byte grid (mode 1, data holds the rows).
public final class TimeGrid {
    public final int mode;
    public final Serializable data;
    public final int width;
    public final int height;

    public TimeGrid(int width, int height) {
        this.mode = 1;
        this.data = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    public TimeGrid(long duration) {
        this.mode = 0;
        this.width = (int)(duration / 3600000L);
        // This is the total whole minutes, not the minutes part, e.g. 7,500,000 ms gives width 2
        // and height 125.
        this.height = (int)(duration / 60000L);
        // The leading field is padded to the digit count of the largest value.
        if (this.width > 0) {
            // The digit count comes from log10, e.g. 12 hours gives 2 and 100 hours gives 3.
            this.data = AnalyticsParamsFactory.buildString(new StringBuilder("%0"), (int)(Math.log10(this.width) + 1.0), "d:%02d:%02d");
            return;
        }
        if (this.height > 0) {
            // Without a full hour the total minutes set the padding, e.g. 754,000 ms is 12
            // minutes, so 2 digits.
            this.data = AnalyticsParamsFactory.buildString(new StringBuilder("%0"), (int)(Math.log10(this.height) + 1.0), "d:%02d");
            return;
        }
        // Under one minute, the minutes always print as a literal 0 ahead of two-digit seconds.
        this.data = "0:%02d";
    }

    public String formatTime(long time) {
        // Example: 3,725,000 ms splits into 1 hour, 2 minutes and 5 seconds; the fields passed
        // follow the pattern chosen at construction.
        int hours = (int)(time / 3600000L);
        long rest = time % 3600000L;
        int minutes = (int)(rest / 60000L);
        int seconds = (int)(rest % 60000L / 1000L);
        String pattern = (String)this.data;
        if (this.width > 0) {
            return String.format(pattern, hours, minutes, seconds);
        }
        if (this.height > 0) {
            return String.format(pattern, minutes, seconds);
        }
        return String.format(pattern, seconds);
    }

    public byte getCell(int x, int y) {
        // Rows come first, so y selects the row and x the column; indexes outside the grid throw
        // ArrayIndexOutOfBoundsException.
        return ((byte[][])this.data)[y][x];
    }

    public void setCell(int x, int y, int value) {
        ((byte[][])this.data)[y][x] = (byte)value;
    }

    public void setCellFlag(int x, int y, boolean flag) {
        ((byte[][])this.data)[y][x] = (byte)(flag ? 1 : 0);
    }

    @Override
    public String toString() {
        if (this.mode != 1) {
            return super.toString();
        }
        int width = this.width;
        // Two characters per cell plus a small margin; the row newlines can still grow the builder
        // past it.
        StringBuilder builder = new StringBuilder(width * 2 * this.height + 2);
        for (int row = 0; row < this.height; ++row) {
            byte[] cells = ((byte[][])this.data)[row];
            for (int column = 0; column < width; ++column) {
                // Cells holding 0 or 1 print as that digit after a space; any other value prints
                // as two spaces.
                switch (cells[column]) {
                    case 0: {
                        builder.append(" 0");
                        break;
                    }
                    case 1: {
                        builder.append(" 1");
                        break;
                    }
                    default: {
                        builder.append("  ");
                    }
                }
            }
            builder.append('\n');
        }
        return builder.toString();
    }
}
