/*
 * Stand-in for Boxing's picker screen, written from the app's calls: lists the image files in the
 * device's DCIM and Pictures folders; the user ticks up to the allowed count and confirms, and the
 * chosen paths go back in the result that Boxing.getResult reads.
 */
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;

import java.io.File;
import java.util.ArrayList;

public class BoxingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> files = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            File[] list = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (list == null) continue;
            for (File f : list) if (f.getName().matches("(?i).*\\.(jpe?g|png|webp)")) files.add(f.getAbsolutePath());
        }
        int max = getIntent().getIntExtra(Boxing.EXTRA_MAX, 1);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, files));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            ArrayList<String> chosen = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) if (list.isItemChecked(i)) chosen.add(files.get(i));
            if (chosen.size() > max) {
                Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_PATHS, chosen));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(done);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
