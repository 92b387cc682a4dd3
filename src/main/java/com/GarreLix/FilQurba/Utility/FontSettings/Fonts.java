package com.GarreLix.FilQurba.Utility.FontSettings;

/**
 * One font choice in the font list, known by its display name.
 */
public class Fonts {
    private final String font_name;

    public Fonts(String font_name) {
        this.font_name = font_name;
    }

    public String getFont_name() {
        return font_name;
    }
}
