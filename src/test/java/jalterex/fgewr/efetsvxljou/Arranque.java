package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here, as the launcher would: the launch intent from
 * the package manager, then create, start and resume. Saves what the screen shows as a PNG.
 * Run with: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	@Test
	@SuppressWarnings("unchecked")
	public void arranca() throws Exception {
		Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(lanzador.getComponent().getClassName());
		Activity actividad = Robolectric.buildActivity(clase, lanzador).setup().get();
		ShadowLooper.idleMainLooper();

		View pantalla = actividad.getWindow().getDecorView();
		Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(imagen));
		File archivo = new File("target", "inicio.png").getAbsoluteFile();
		try (FileOutputStream salida = new FileOutputStream(archivo)) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println(clase.getSimpleName() + " en marcha; pantalla: " + archivo);
	}
}
