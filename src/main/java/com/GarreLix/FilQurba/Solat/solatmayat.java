package com.GarreLix.FilQurba.Solat;

import com.GarreLix.FilQurba.R;

/**
 * Solat Mayat guide: the solatkamilah screen with the funeral prayer's title, intro and arrays.
 */
public class solatmayat extends solatkamilah {

    public solatmayat() {
        title = "Solat Mayat";
        intro = "Solat jenazah dengan lima takbir, tanpa rukuk dan sujud. Selepas setiap takbir dibaca bacaan yang berikut.";
        parts = new int[][]{
                {R.array.solatmayatpart1arabic, R.array.solatmayatpart1transliteration, R.array.solatmayatpart1translation},
                {R.array.solatmayatpart2arabic, R.array.solatmayatpart2transliteration, R.array.solatmayatpart2translation}};
    }
}
