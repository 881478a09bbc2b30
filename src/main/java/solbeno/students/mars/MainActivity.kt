/*
 * Inflates the layout and builds the navigation graph in code: home, with one action to the
 * editor, and the editor, which needs a string gifUri and may take an uploadGifId.
 */
package solbeno.students.mars

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import solbeno.students.mars.fragments.HomeFragment
import solbeno.students.mars.fragments.edit.EditFragment

/** The app's one activity: a navigation host whose graph starts at the home screen. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // Runs after setContentView, because the host fragment is only found once the layout is
        // inflated.
        host.navController.graph = host.navController.createGraph(R.id.nav_graph, R.id.home) {
            fragment<HomeFragment>(R.id.home) {
                action(R.id.to_edit) { destinationId = R.id.edit }
            }
            fragment<EditFragment>(R.id.edit) {
                argument("gifUri") { type = NavType.StringType }
                argument("uploadGifId") {
                    type = NavType.StringType
                    // Left empty, the editor downloads gifUri from Tenor rather than converting a
                    // picked file.
                    defaultValue = ""
                }
            }
        }
    }
}
