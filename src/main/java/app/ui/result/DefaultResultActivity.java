/*
 * Concrete result screen that adds nothing, so it behaves exactly like ResultActivity.
 */
package app.ui.result;

public class DefaultResultActivity extends ResultActivity {


}
