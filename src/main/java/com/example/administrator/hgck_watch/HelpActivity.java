/*
 * Shows the help page. onCreate inflates help_activity, finds a back button and fifteen help text
 * views, and gives each text view its own click listener. Each listener keeps a private flag and,
 * on every click, switches its view between full multi-line text and a single line cut off with an
 * ellipsis. Each entry therefore expands and collapses on its own, and the back button only
 * finishes the activity.
 */
package com.example.administrator.hgck_watch;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HelpActivity extends Activity {
    /**
     * A LinearLayout serves as the back button; clicking it closes this screen.
     */
    private LinearLayout backButton;
    /**
     * Each field below is one help entry; it is set in onCreate and read later inside its own
     * listener through HelpActivity.this.
     */
    private TextView mytrace;
    private TextView user;
    private TextView home;
    private TextView share;
    private TextView allcontrail;
    private TextView location;
    private TextView step;
    private TextView heartrate;
    private TextView setting;
    private TextView message;
    private TextView contrail;
    private TextView time;
    private TextView weather;
    private TextView userinfo;
    private TextView weight;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.help_activity);
        // The lookups must come after setContentView, or findViewById finds no views from
        // help_activity and the listener setup below fails on null.
        backButton = (LinearLayout)this.findViewById(R.id.backButton);

        // Each id is the entry name plus "help"; the order of lookups does not matter, since each
        // view is used only by its own listener.
        mytrace = (TextView)this.findViewById(R.id.mytracehelp);
        weight = (TextView)this.findViewById(R.id.weighthelp);
        user = (TextView)this.findViewById(R.id.userhelp);
        home = (TextView)this.findViewById(R.id.homehelp);
        share = (TextView)this.findViewById(R.id.sharehelp);
        allcontrail = (TextView)this.findViewById(R.id.allcontrailhelp);
        location = (TextView)this.findViewById(R.id.locationhelp);
        step=(TextView)this.findViewById(R.id.stephelp);
        heartrate = (TextView)this.findViewById(R.id.heartratehelp);
        setting = (TextView)this.findViewById(R.id.settinghelp);
        contrail = (TextView)this.findViewById(R.id.contrailhelp);
        message = (TextView)this.findViewById(R.id.messagehelp);
        time = (TextView)this.findViewById(R.id.timehelp);
        weather = (TextView)this.findViewById(R.id.weatherhelp);
        userinfo = (TextView)this.findViewById(R.id.userinfohelp);

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish closes the help page and returns to whichever activity opened it.
                finish();
            }
        });

        // The pattern used for every entry: each view gets its own anonymous listener with its own
        // flag, so toggling one entry never changes another.
        mytrace.setOnClickListener(new View.OnClickListener() {
            // true means the next click expands the text; false means the next click collapses it.
            Boolean flag;

            {
                // The instance initializer runs when the listener is created, so the boxed Boolean
                // is already true, not null, when the first click unboxes it.
                this.flag = true;
            }

            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    // Clearing the ellipsis and turning off single-line mode lets the full help
                    // text wrap over as many lines as it needs.
                    HelpActivity.this.mytrace.setEllipsize(null);
                    HelpActivity.this.mytrace.setSingleLine(false);
                }else {
                    this.flag = true;
                    // Collapsing brings back one line ending in an ellipsis; because every flag
                    // starts true, the first click on any entry always expands it.
                    HelpActivity.this.mytrace.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.mytrace.setSingleLine(true);
                }
            }
        });

        // Same toggle for the weight entry, with its own flag starting true.
        weight.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            // Each click flips the flag and applies the matching pair of settings, so repeated
            // clicks alternate expand, collapse, expand.
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.weight.setEllipsize(null);
                    HelpActivity.this.weight.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.weight.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.weight.setSingleLine(true);
                }
            }
        });

        // The user entry toggles independently of mytrace and weight, because its flag belongs to
        // this listener object.
        user.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.user.setEllipsize(null);
                    HelpActivity.this.user.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.user.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.user.setSingleLine(true);
                }
            }

        });

        // The home entry works the same way; only the view it changes differs.
        home.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                // Ellipsize and single-line are always changed together, so the view never ends up
                // multi-line with an ellipsis.
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.home.setEllipsize(null);
                    HelpActivity.this.home.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.home.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.home.setSingleLine(true);
                }
            }

        });

        // The share entry's expanded or collapsed state lasts only as long as this activity
        // instance, because the flag is not saved anywhere.
        share.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.share.setEllipsize(null);
                    HelpActivity.this.share.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.share.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.share.setSingleLine(true);
                }
            }

        });

        // The allcontrail entry uses the same two-state toggle.
        allcontrail.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.allcontrail.setEllipsize(null);
                    HelpActivity.this.allcontrail.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.allcontrail.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.allcontrail.setSingleLine(true);
                }
            }

        });

        // The location entry follows the same pattern; copy this block with its own flag when
        // adding a new help item.
        location.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.location.setEllipsize(null);
                    HelpActivity.this.location.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.location.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.location.setSingleLine(true);
                }
            }

        });

        // The step entry changes only its own TextView, reached through HelpActivity.this from
        // inside the anonymous class.
        step.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.step.setEllipsize(null);
                    HelpActivity.this.step.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.step.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.step.setSingleLine(true);
                }
            }

        });

        // The heartrate entry starts with its flag true, so its first click expands it.
        heartrate.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.heartrate.setEllipsize(null);
                    HelpActivity.this.heartrate.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.heartrate.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.heartrate.setSingleLine(true);
                }
            }

        });

        // The setting entry flips between wrapping text and one ellipsized line.
        setting.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.setting.setEllipsize(null);
                    HelpActivity.this.setting.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.setting.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.setting.setSingleLine(true);
                }
            }

        });

        // The message entry keeps the same order of calls as the others: flag first, then
        // ellipsize, then single-line.
        message.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.message.setEllipsize(null);
                    HelpActivity.this.message.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.message.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.message.setSingleLine(true);
                }
            }

        });

        // The contrail entry has a separate listener and flag from allcontrail, though the names
        // are alike.
        contrail.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.contrail.setEllipsize(null);
                    HelpActivity.this.contrail.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.contrail.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.contrail.setSingleLine(true);
                }
            }

        });

        // The time entry repeats the toggle; its state is independent of every other entry.
        time.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.time.setEllipsize(null);
                    HelpActivity.this.time.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.time.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.time.setSingleLine(true);
                }
            }

        });

        // The weather entry works the same way; the view changes only when this entry is clicked.
        weather.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.weather.setEllipsize(null);
                    HelpActivity.this.weather.setSingleLine(false);
                }else {
                    this.flag = true;
                    HelpActivity.this.weather.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.weather.setSingleLine(true);
                }
            }

        });

        // The userinfo entry is the last of the fifteen toggles set up in onCreate.
        userinfo.setOnClickListener(new View.OnClickListener() {
            Boolean flag;

            {
                this.flag = true;
            }

            @Override
            public void onClick(View v) {
                // Expanding here shows the whole userinfo text; the next click returns it to one
                // line.
                if (this.flag) {
                    this.flag = false;
                    HelpActivity.this.userinfo.setEllipsize(null);
                    HelpActivity.this.userinfo.setSingleLine(false);
                }else {
                    // Collapsing sets the flag back to true, so the cycle can repeat on any number
                    // of clicks.
                    this.flag = true;
                    HelpActivity.this.userinfo.setEllipsize(TextUtils.TruncateAt.END);
                    HelpActivity.this.userinfo.setSingleLine(true);
                }
            }

        });

    }

}
