/*
 * Shows the contacts screen as a fragment. It inflates a fixed layout with no data or listeners,
 * and each lifecycle callback (create, view creation, resume, pause, destroy) only logs its name
 * to standard output around the superclass call.
 */
package com.example.administrator.hgck_watch.HomeFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.hgck_watch.R;

public class ContactsFragment extends Fragment{
    public void onCreate(@Nullable Bundle savedInstanceState) {
        System.out.println("ContactsFragment---->onCreate2");
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout attributes on the root element are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_contacts, null);
        System.out.println("ContactsFragment---->onCreateView2");
        return view;
    }

    @Override
    public void onPause() {
        System.out.println("ContactsFragment---->onPause2");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("ContactsFragment---->onDestroy2");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("ContactsFragment---->nResume2");
    }
}
