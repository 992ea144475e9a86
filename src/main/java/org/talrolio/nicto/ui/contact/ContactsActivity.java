/*
 * Screen that hosts the contacts fragment in its frame layout under a toolbar that serves as the
 * action bar with an up arrow; pressing up behaves like back.
 */
package org.talrolio.nicto.ui.contact;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.talrolio.nicto.R;

public final class ContactsActivity extends AppCompatActivity {

    private void addContactsFragment() {
        ContactFragment fragment = new ContactFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frameLayout, fragment);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already holds, and adding another would stack a duplicate in the same frame.
        if (savedInstanceState == null) {
            addContactsFragment();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
