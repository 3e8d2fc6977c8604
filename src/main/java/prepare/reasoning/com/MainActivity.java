/*
 * Runs the home screen: a list of reasoning topics plus a navigation drawer and options menu, all
 * of which leave this screen by starting intents. A list tap picks an asset page and a title by
 * row position and passes both to the Webview activity as the extras keyHTML and key. Drawer items
 * open the about screen, the store listing, a share sheet or a feedback email. onCreate wires the
 * adapter, click listener, drawer toggle and drawer listener that the later callbacks rely on.
 */
package prepare.reasoning.com;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned in onCreate, so it is null before then.
     */
    ListView mListView;
    /**
     * Row labels in display order. The leading spaces only pad the visible text, so the titles
     * sent to the web screen are written out separately in the click handler rather than read from
     * here. Row position n must stay in step with the branch for position n below, so adding or
     * reordering a topic means editing both places.
     */
    String[] topics = new String[] {
            "         सिलेबस और पैटर्न (Syllabus)",
            "               वर्णमाला (Alphabets)",
            "               सादृश्यता (Analogy)",
            "               शब्दो का सार्थक क्रम",
            "         रक्त संबंध (Blood-Relation) ",
            "           वर्गीकरण (Classification)",
            "                कैलेण्डर (Calendar)",
            "       घन एवं पासा (Cube And Dice)",
            "कूटलेखन-कूटवाचन (Coding Decoding)",
            "कथन एवं कार्यवाही (Courses Of Action)",
            "ऑकडो की पर्याप्तता (Data Sufficiency)",
            "दिशा और दूरी (Direction And Distance)",
            "समस्या-समाधान (Problems Solving)",
            "कथन एवं निष्कर्ष (Statement And Conclusion)",
            "                   श्रृंखला (Series)",
            "संकेत और अंकनपद्धति (Symbols और Notation)",
            "कथन एवं निष्कर्ष (Statement And Conclusion)",
            "           वेन आरेख (Venn Diagram)   " };
    /**
     * Inflates item_listview for each row and puts that row's topics string into the view with id
     * text.
     */
    ArrayAdapter<String> adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mListView=findViewById(R.id.list_item);
        adapter=new ArrayAdapter<>
                (MainActivity.this,R.layout.item_listview,R.id.text,topics);
        // From here the list shows one row per topics entry, 18 rows in all, at positions 0 to 17.
        mListView.setAdapter(adapter);
        // Each list position opens its own asset page in the Webview screen
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // These are separate if statements rather than else-if, but position holds one
                // value, so at most one block runs; a position above 17 starts nothing. For
                // example, tapping the third row gives position 2, which sends a2.html with the
                // Analogy title.
                if (position==0) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/syllabusnpattern.html");
                    intent.putExtra("key", "सिलेबस और पैटर्न (Syllabus)");
                    startActivity(intent);
                }if (position==1) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a1.html");
                    intent.putExtra("key", "वर्णमाला (Alphabets)");
                    startActivity(intent);
                }if (position==2) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a2.html");
                    intent.putExtra("key", "सादृश्यता (Analogy)");
                    startActivity(intent);
                }if (position==3) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a3.html");
                    intent.putExtra("key", "शब्दो का सार्थक क्रम");
                    startActivity(intent);
                }if (position==4) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a4.html");
                    intent.putExtra("key", "रक्त संबंध (Blood-Relation)");
                    startActivity(intent);
                }if (position==5) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a5.html");
                    intent.putExtra("key", "वर्गीकरण (Classification)");
                    startActivity(intent);
                }if (position==6) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a6.html");
                    intent.putExtra("key", "कैलेण्डर (Calendar)");
                    startActivity(intent);
                }if (position==7) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a7.html");
                    intent.putExtra("key", "घन एवं पासा (Cube And Dice)");
                    startActivity(intent);
                }if (position==8) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a8.html");
                    intent.putExtra("key", "कूटलेखन-कूटवाचन (Coding-Decoding)");
                    startActivity(intent);
                }if (position==9) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a9.html");
                    intent.putExtra("key", "कथन एवं कार्यवाही (Courses Of Action)");
                    startActivity(intent);
                }if (position==10) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a10.html");
                    intent.putExtra("key", "ऑकडो की पर्याप्तता (Data Sufficiency)");
                    startActivity(intent);
                }if (position==11) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a11.html");
                    intent.putExtra("key", "दिशा और दूरी (Direction And Distance)");
                    startActivity(intent);
                }if (position==12) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a12.html");
                    intent.putExtra("key", "समस्या-समाधान (Problems Solving)");
                    startActivity(intent);
                }if (position==13) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a13.html");
                    intent.putExtra("key", "कथन एवं निष्कर्ष (Statement And Conclusion)");
                    startActivity(intent);
                }if (position==14) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a14.html");
                    intent.putExtra("key", "श्रृंखला (Series)");
                    startActivity(intent);
                }if (position==15) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a15.html");
                    intent.putExtra("key", "संकेत और अंकनपद्धति (Symbols और Notation)");
                    startActivity(intent);
                }if (position==16) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a16.html");
                    intent.putExtra("key", "कथन एवं निष्कर्ष (Statement And Conclusion)");
                    startActivity(intent);
                }if (position==17) {
                    Intent intent = new Intent(MainActivity.this, Webview.class);
                    intent.putExtra("keyHTML", "file:///android_asset/a17.html");
                    intent.putExtra("key", "वेन आरेख (Venn Diagram)");
                    startActivity(intent);
                }



            }
        });
        // The toggle links the toolbar's navigation button to the drawer. Registering it as a
        // drawer listener keeps its icon in step while the drawer is dragged, and syncState sets
        // the icon to match the drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Taps on drawer items arrive at onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // A back press first closes an open start-side drawer; only when the drawer is already
        // closed does the default behaviour leave the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu appear; its About item is handled in
        // onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // This starts the about screen but still returns the superclass result instead of true, so
        // the item is not marked as fully handled here.
        if  (id==R.id.action_aboutme){
            Intent intent=new Intent(MainActivity.this,Aboutme.class);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch starts one screen or external app; an id that matches no branch just falls
        // through to closing the drawer.
        int id = item.getItemId();
        if (id == R.id.nav_aboutme) {
            Intent intent=new Intent(MainActivity.this,Aboutme.class);
            startActivity(intent);
        } else if (id == R.id.nav_syllabus) {
            // Opens the same page and title as list position 0.
            Intent intent=new Intent(MainActivity.this,Webview.class);
            intent.putExtra("keyHTML","file:///android_asset/syllabusnpattern.html");
            intent.putExtra("key","सिलेबस और पैटर्न (Syllabus)");
            startActivity(intent);
        } else if (id == R.id.nav_jionstudygroup) {
            // Falls back to the group's web link when no app handles the first URI
            try {
                // The URI is a fixed string with the package name appended. The catch handles only
                // ActivityNotFoundException, so any other failure still propagates.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("linkdalna hau"
                        + this.getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://chat.whatsapp.com/EXAMPLE_INVITE_CODE")));
            }
        } else if (id == R.id.nav_Rateus) {
            try {
                // A market: URI needs an installed store app. When none is present, the catch
                // opens the same listing through the store's web address built from the package
                // name; for a package named prepare.reasoning.com that ends in
                // ?id=prepare.reasoning.com.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + this.getPackageName())));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));
            }
        } else if (id == R.id.nav_share) {
            // The message ends with a store link built from the package name, so the shared link
            // points at this app's own listing.
            String bodyText="Reasoning (तर्कशक्ति) सीखें " +
                    " Download the app from the play store" + "\nhttps://play.google.com/store/apps/details?id="+this.getPackageName();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Reasoning Tutorial" +
                    " Application");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, bodyText);
            // createChooser shows the app picker every time instead of using a remembered default
            // app.
            startActivity(Intent.createChooser(sharingIntent, "Share via"));
            // This branch returns early, so unlike the others it leaves the drawer open behind the
            // share sheet.
            return true;
        } else if (id == R.id.nav_send) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/email");
            // EXTRA_EMAIL takes an array of recipient addresses; here it holds a single entry.
            i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@app.example" });
            i.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            i.putExtra(Intent.EXTRA_TEXT, "Dear ...,");
            startActivity(Intent.createChooser(i, "Send Feedback Email:"));
        }

        // Every branch except share reaches this point, so the drawer slides shut after the chosen
        // screen is started.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }
}
