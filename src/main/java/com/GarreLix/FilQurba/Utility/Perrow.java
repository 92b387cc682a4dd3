package com.GarreLix.FilQurba.Utility;

import java.util.Objects;

/**
 * One text row: Arabic, its transliteration and its translation. Moshi stores lists of it as
 * JSON by these field names, and two rows are equal when all three texts are.
 */
public class Perrow {
    private String arabic;
    private String transliteration;
    private String translation;

    public Perrow(String arabic, String transliteration, String translation) {
        this.arabic = arabic;
        this.transliteration = transliteration;
        this.translation = translation;
    }

    public String getArabic() {
        return arabic;
    }

    public String getTransliteration() {
        return transliteration;
    }

    public String getTranslation() {
        return translation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Perrow)) return false;
        Perrow perrow = (Perrow) o;
        return Objects.equals(arabic, perrow.arabic)
                && Objects.equals(transliteration, perrow.transliteration)
                && Objects.equals(translation, perrow.translation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(arabic, transliteration, translation);
    }
}
