/*
 * Reads two string extras from the starting intent: one becomes the screen title, the other is
 * passed unchanged to the WebView as the URL to load.
 */
package prepare.reasoning.com;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows one topic: the intent's "key" as the title and its "keyHTML" asset page in a WebView.
 */
public class Webview extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setTitle(getIntent().getStringExtra("key"));
        // findViewById finds the WebView only after setContentView has inflated the layout above.
        WebView webView=findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("keyHTML"));
    }
}
