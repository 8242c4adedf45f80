// Stand-in for android.support.v7.app.ActionBarActivity of the old support library (appcompat-v7
// before 26), which was AppCompatActivity under its earlier name; appcompat-v7 28.0.0 no longer has it.
package android.support.v7.app;

@Deprecated
public class ActionBarActivity extends AppCompatActivity {
}
