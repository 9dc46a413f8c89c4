package com.pelrira.bibleencyclopedia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher. It opens Bible_05_C on the top level of the bundled database, whose rows have
 * ver "Bible Encyclopedia" and mark "main".
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = new Intent(this, Bible_05_C.class);
        i.putExtra("ver", "Bible Encyclopedia");
        i.putExtra("mark", "main");
        startActivity(i);
        finish();
    }
}
