/*
 * Shows a screen of six text views, each filled with one HTML anchor and made tappable, so that a
 * tap opens that link's web page outside the app. The action bar's up arrow is also turned on.
 */
package prepare.reasoning.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class Aboutme extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutme);
        // This only shows the up arrow in the action bar; where a tap on it leads is set outside
        // this class.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView link=findViewById(R.id.id_link);
        // Html.fromHtml turns the anchor into a link span that shows only its label text. The
        // setMovementMethod call after it is what makes a tap follow the link; without it the
        // label would show but do nothing.
        link.setText(Html.fromHtml("<a href=\"http://blog.example\">Vist our Website</a>"));
        link.setMovementMethod(LinkMovementMethod.getInstance());
        TextView facbook=findViewById(R.id.id_facbook);
        facbook.setText(Html.fromHtml("<a href=\"https://www.facebook.com/examplepage\">Like us on Facbook</a>"));
        facbook.setMovementMethod(LinkMovementMethod.getInstance());
        // The remaining views repeat the same two steps, setting the HTML and then the movement
        // method, each with its own anchor.
        TextView twitter=findViewById(R.id.id_twitter);
        twitter.setText(Html.fromHtml("<a href=\"https://twitter.com/exampleuser\">Follow us on Twitter</a>"));
        twitter.setMovementMethod(LinkMovementMethod.getInstance());
        TextView whatsapp=findViewById(R.id.id_whatsapp);
        whatsapp.setText(Html.fromHtml("<a href=\"https://chat.whatsapp.com/EXAMPLE_INVITE_CODE\">Join Whatsapp Groups</a>"));
        whatsapp.setMovementMethod(LinkMovementMethod.getInstance());
        TextView youtube=findViewById(R.id.id_google);
        youtube.setText(Html.fromHtml("<a href=\"https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID\">Subscribe my Youtube Channel</a>"));
        youtube.setMovementMethod(LinkMovementMethod.getInstance());
        TextView instagram=findViewById(R.id.id_instagram);
        instagram.setText(Html.fromHtml("<a href=\"https://www.instagram.com/exampleuser\">Follow us on Instagram</a>"));
        instagram.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
