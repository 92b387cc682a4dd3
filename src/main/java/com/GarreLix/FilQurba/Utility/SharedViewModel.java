/*
 * Holds four Integer settings as LiveData so components sharing one instance of this ViewModel
 * observe the same values. Setters use setValue, so they must be called on the main thread, and
 * active observers are notified at once; getters expose read-only LiveData. Each value is null
 * until first set.
 */
package com.GarreLix.FilQurba.Utility;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedViewModel extends ViewModel {
    private MutableLiveData<Integer> values = new MutableLiveData<>();
    private MutableLiveData<Integer> transliteration = new MutableLiveData<>();
    private MutableLiveData<Integer> translation = new MutableLiveData<>();
    private MutableLiveData<Integer> typeface = new MutableLiveData<>();


    public LiveData<Integer> getTypeface() {
        return typeface;
    }

    public void setTypeface(Integer cvalue) {
        this.typeface.setValue(cvalue);
    }


    public LiveData<Integer> getTranslation() {
        return translation;
    }

    public void setTranslation(Integer tvalue) {
        this.translation.setValue(tvalue);
    }


    public LiveData<Integer> getValues() {
        return values;
    }

    public void setValues(Integer input) {
        values.setValue(input);
    }

    public LiveData<Integer> getTransliteration() {
        return transliteration;
    }

    public void setTransliteration(Integer input) {
        transliteration.setValue(input);
    }

}
