package solbeno.students.mars

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import solbeno.students.mars.fragments.HomeFragment

/** The app's one activity: a navigation host whose graph starts at the home screen. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        host.navController.graph = host.navController.createGraph(R.id.nav_graph, R.id.home) {
            fragment<HomeFragment>(R.id.home)
        }
    }
}
