package com.GarreLix.FilQurba.Solat;

import com.GarreLix.FilQurba.R;

/**
 * Solat Mohon Bantuan (with Sayidah Fatimah SA) guide: the solatkamilah screen with this solat's
 * title, intro and arrays.
 */
public class solatmohonbantuanfatima extends solatkamilah {

    public solatmohonbantuanfatima() {
        title = "Solat Mohon Bantuan";
        intro = "Solat dua rakaat. Selepas salam dibaca tasbih Sayidah Fatimah SA, kemudian sujud dan dibaca seruan yang berikut.";
        parts = new int[][]{
                {R.array.solatmohonbantuanfatimapart1arabic, R.array.solatmohonbantuanfatimapart1transliteration, R.array.solatmohonbantuanfatimapart1translation},
                {R.array.solatmohonbantuanfatimapart2arabic, R.array.solatmohonbantuanfatimapart2transliteration, R.array.solatmohonbantuanfatimapart2translation}};
    }
}
