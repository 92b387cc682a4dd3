/*
 * FileProvider bound to the path rules in the provider_paths XML resource.
 */
package com.GarreLix.FilQurba.Utility;

import androidx.core.content.FileProvider;

import com.GarreLix.FilQurba.R;

public class Provider extends FileProvider {
    public Provider() {
        super(R.xml.provider_paths);
    }
}
