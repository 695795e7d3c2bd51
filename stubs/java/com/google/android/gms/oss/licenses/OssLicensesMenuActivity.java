// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity (the library is not served here):
// a plain screen that lists the libraries the app is built with, as the android-libs build writes
// them beside their classes (libraries.txt, Maven's list of that module's dependencies).
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class OssLicensesMenuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each library is an indented line "group:artifact:type:version", maybe followed by a note.
        List<String> rows = new ArrayList<>();
        try (Scanner in = new Scanner(OssLicensesMenuActivity.class.getResourceAsStream("/libraries.txt"), "UTF-8")) {
            while (in.hasNextLine()) {
                String line = in.nextLine();
                if (line.startsWith(" ")) {
                    rows.add(line.trim().split(" ")[0]);
                }
            }
        }
        ListView list = new ListView(this);
        // Rows are plain text with no tap handler, whereas the library's menu opens a library's
        // license text when its row is tapped.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
