/*
 * Runs one Robolectric launch of the app and reports its main page. It prints the title, the
 * visible texts under the fragment container and the bottom bar, and the drawer's menu tree, then
 * saves a PNG of the whole window. The helpers are static and take any activity or view, so they
 * only read what the launch left on screen. saveScreen needs the window to be laid out already.
 */
package cz.telrivex.postaonline2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app as the system does, under Robolectric, against the
 * stand-in server, then prints what the main page shows and saves its picture. Its name keeps it
 * out of the normal test run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = AppStart.launch().get();

        System.out.println("== Title: " + title(activity));
        System.out.println("== Texts on the screen:");
        printTexts(activity.findViewById(R.id.fragment_container), "   ");
        System.out.println("== Bottom bar:");
        printTexts(activity.findViewById(R.id.bottom_navigation), "   ");
        System.out.println("== Drawer:");
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        if (drawer != null) {
            printMenu(drawer.getMenu(), "   ");
        }
        // The path is relative to the working directory, which under Maven is the project folder,
        // so the picture lands in target/.
        File png = new File(System.getProperty("user.dir"), "target/start-screen.png");
        saveScreen(activity, png);
        System.out.println("== Picture: " + png);
    }

    /**
     * Prefers a non-empty support action bar title; otherwise it uses the activity title, which
     * String.valueOf turns into "null" when unset.
     */
    static String title(Activity activity) {
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            CharSequence title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
            if (title != null && title.length() > 0) {
                return title.toString();
            }
        }
        return String.valueOf(activity.getTitle());
    }

    static void printTexts(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped with everything under it.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are dropped and line breaks become spaces, so a text of Parcel, a line
            // break and Tracking prints as "Parcel Tracking".
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    static void printMenu(Menu menu, String indent) {
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items are skipped along with their submenus, and a submenu's items get three
            // more spaces of indent.
            if (menu.getItem(i).isVisible()) {
                System.out.println(indent + menu.getItem(i).getTitle());
                if (menu.getItem(i).hasSubMenu()) {
                    printMenu(menu.getItem(i).getSubMenu(), indent + "   ");
                }
            }
        }
    }

    static void saveScreen(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // With the class qualifiers (411×891 dp at xhdpi, 2 px per dp) the screen is 822×1782 px;
        // a decor view of zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode.
        decor.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
