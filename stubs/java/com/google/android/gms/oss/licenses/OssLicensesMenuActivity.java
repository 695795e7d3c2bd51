// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (the library is not served here):
// a plain screen that lists the open-source libraries the app is built with and their licences.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class OssLicensesMenuActivity extends Activity {

    /** Library and the licence it is published under. */
    static final String[][] LICENSES = {
            {"AndroidX libraries", "Apache License 2.0"},
            {"Material Components for Android", "Apache License 2.0"},
            {"Kotlin standard library", "Apache License 2.0"},
            {"kotlinx.coroutines", "Apache License 2.0"},
            {"Gson", "Apache License 2.0"},
            {"OkHttp", "Apache License 2.0"},
            {"Retrofit", "Apache License 2.0"},
            {"Glide", "BSD, part MIT and Apache License 2.0"},
            {"EventBus", "Apache License 2.0"},
            {"Dexter", "Apache License 2.0"},
            {"FlexboxLayout", "Apache License 2.0"},
            {"SQLCipher for Android", "BSD-style license"},
            {"Lottie", "Apache License 2.0"},
            {"Picasso", "Apache License 2.0"},
            {"Shimmer", "BSD License"},
            {"Google Play services", "Android Software Development Kit License"},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] rows = new String[LICENSES.length];
        for (int i = 0; i < LICENSES.length; i++) {
            rows[i] = LICENSES[i][0] + "\n" + LICENSES[i][1];
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
