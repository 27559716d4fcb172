/*
 * Each test seeds the database or the preferences, drives the screens by clicking and filling
 * views, and checks both what is stored and what the grid shows. A screen opened by a click is
 * built from the intent its caller started, through siguiente. A picker's result is seen by
 * pausing and resuming the screen below it, through volver. InicialTest imports prefs from here.
 */
package jalterex.fgewr.efetsvxljou;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Records grid (Registros), the add and edit forms and their pickers. */
@RunWith(RobolectricTestRunner.class)
public class RegistrosTest {

	static SharedPreferences prefs() {
		// The app's preferences file; tests seed inputs such as itemselected in it and read
		// results such as horafinal.
		return RuntimeEnvironment.getApplication().getSharedPreferences("versionInstaladaDataBase", 0);
	}

	static BaseDeDatos bd() {
		// Each caller must call cerrar on the returned base.
		return new BaseDeDatos(RuntimeEnvironment.getApplication()).abrir();
	}

	/** 15/3/2024 (no DST change anywhere that day) at h:m, local time. */
	static long fecha(int dia, int h, int m) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// clear() zeroes seconds and milliseconds so stored times compare exactly.
		c.set(2024, Calendar.MARCH, dia, h, m);
		return c.getTimeInMillis();
	}

	/** Stores a record of 220 W; d holds lunes..domingo. */
	static long guardar(String nombre, String icono, int hi, int mi, int hf, int mf, int cantidad, int... d) {
		BaseDeDatos b = bd();
		// 0.22f is the consumption in kilowatts, which the forms show as 220; every record runs 60
		// minutes from the 15th to the 20th at the clock times given.
		long id = b.Agregarvalor(new ObjetoRegistro(icono, nombre, fecha(15, hi, mi), fecha(15, hf, mf), 60, 0.22f,
				cantidad, fecha(15, 0, 0), fecha(20, 0, 0), d[0], d[1], d[2], d[3], d[4], d[5], d[6]));
		b.cerrar();
		// The returned id is the key later found in ObjetoRegistro.key.
		return id;
	}

	static ObjetoRegistro[] registros() {
		BaseDeDatos b = bd();
		ObjetoRegistro[] r = b.LecturaArray();
		b.cerrar();
		return r;
	}

	/** Builds the screen that desde has just started, after checking which one it is. */
	static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
		Intent i = shadowOf(desde).getNextStartedActivity();
		assertEquals(clase.getName(), i.getComponent().getClassName());
		// setup() runs create, start and resume, so the new screen is fully shown.
		return Robolectric.buildActivity(clase, i).setup().get();
	}

	/** The picker hijo has closed: the screen below comes back. */
	static void volver(Activity hijo, ActivityController<?> padre) {
		assertTrue(hijo.isFinishing());
		// Pausing and resuming the screen below mimics returning to it, so whatever it reloads on
		// resume, such as the grid, is current.
		padre.pause().resume();
	}

	static void clic(Activity a, int id) {
		// performClick returns true only when a click listener ran, so a view without one fails
		// here.
		assertTrue(a.findViewById(id).performClick());
	}

	static String texto(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String texto(Activity a, int id) {
		return texto(a.getWindow().getDecorView(), id);
	}

	/**
	 * setText skips key input, so no key listener on the field filters the text.
	 */
	static void escribir(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	static int imagen(View fila, int id) {
		// Compares drawables by the resource id they were created from.
		return shadowOf(((ImageView) fila.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The row the grid has laid out for posicion. */
	static View fila(Registros r, int posicion) {
		// Idling lets the grid lay out its rows; child index matches position only while the first
		// row is shown.
		ShadowLooper.idleMainLooper();
		return r.glist.getChildAt(posicion);
	}

	static int hora(long ms, int campo) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ms);
		// Read in the local zone, like the times the forms store.
		return c.get(campo);
	}

	// ---- Jobs ----

	@Test
	public void j4_rejillaMuestraIconoNombreHorasDiasYCantidad() {
		guardar("Nevera", "dnevera", 8, 0, 10, 0, 3, 1, 0, 0, 0, 0, 0, 0);
		Inicial inicio = Robolectric.buildActivity(Inicial.class).setup().get();
		clic(inicio, R.id.BT_Registros);
		Registros r = siguiente(inicio, Registros.class);
		assertEquals(1, ((GridView) r.findViewById(R.id.GV_Registros_REG)).getAdapter().getCount());
		View f = fila(r, 0);
		assertEquals("Nevera", texto(f, R.id.TV_nombre_GRID));
		assertEquals(R.drawable.dnevera, imagen(f, R.id.IV_icono_GRID));
		// Hour 9 lies inside 8:00 to 10:00, so its cell is filled.
		assertEquals(R.drawable.lleno, imagen(f, R.id.IV_Hora09_GRID));
		assertEquals(R.drawable.tb_ddsemana_check, imagen(f, R.id.IV_Lunes_GRID));
		assertEquals("3", texto(f, R.id.TV_Total_GRID));
	}

	@Test
	public void j5_agregarGuardaYCancelarOAtrasNoGuardan() {
		ActivityController<Registros> rc = Robolectric.buildActivity(Registros.class).setup();
		Registros r = rc.get();
		// With no records there is nothing to delete, so the delete toggle starts disabled.
		assertFalse(r.findViewById(R.id.BT_borrar_REG).isEnabled());
		clic(r, R.id.BT_agregar_REG);
		Elementos e = siguiente(r, Elementos.class);
		escribir(e, R.id.TV_nameitem, "Secador");
		escribir(e, R.id.ET_potencia, "1500");
		escribir(e, R.id.ET_cantidad, "2");
		e.findViewById(R.id.lun).performClick();
		e.findViewById(R.id.vier).performClick();
		clic(e, R.id.BT_guardar);
		volver(e, rc);
		ObjetoRegistro[] g = registros();
		assertEquals(1, g.length);
		assertEquals("Secador", g[0].nombre);
		assertEquals("nobject", g[0].icono);
		// 1500 W is stored as 1.5 kW; no icon was picked, so the default nobject is saved.
		assertEquals(1.5f, g[0].consumo, 1e-6);
		assertEquals(2, g[0].cantidad);
		assertArrayEquals(new int[] { 1, 0, 0, 0, 1, 0, 0 }, new int[] { g[0].lunes, g[0].martes, g[0].miercoles,
				g[0].jueves, g[0].viernes, g[0].sabado, g[0].domingo });
		assertEquals(1, r.glist.getAdapter().getCount());
		assertEquals("Secador", texto(fila(r, 0), R.id.TV_nombre_GRID));

		clic(r, R.id.BT_agregar_REG);
		e = siguiente(r, Elementos.class);
		escribir(e, R.id.TV_nameitem, "Otro");
		// Cancel and, below, the back key both close the form without saving, so the count stays
		// 1.
		clic(e, R.id.BT_cancel);
		volver(e, rc);
		clic(r, R.id.BT_agregar_REG);
		e = siguiente(r, Elementos.class);
		escribir(e, R.id.TV_nameitem, "Otro");
		e.onBackPressed();
		volver(e, rc);
		assertEquals(1, registros().length);
	}

	@Test
	public void j6_presetDevuelveIconoYVatios() {
		ActivityController<Elementos> ec = Robolectric.buildActivity(Elementos.class).setup();
		Elementos e = ec.get();
		clic(e, R.id.BT_icono);
		Defaultdevices d = siguiente(e, Defaultdevices.class);
		clic(d, R.id.recurso1);
		volver(d, ec);
		// The preset's 156 W comes back as 156.0 here and as 156 in the edit form of j10.
		assertEquals("156.0", texto(e, R.id.ET_potencia));
		assertEquals(R.drawable.dtv, shadowOf(e.findViewById(R.id.BT_icono).getBackground()).getCreatedFromResId());
		// Saving is enough to write the record, 156 W stored as 0.156 kW.
		clic(e, R.id.BT_guardar);
		assertEquals("dtv", registros()[0].icono);
		assertEquals(0.156f, registros()[0].consumo, 1e-6);
	}

	@Test
	public void j7_duracionConCuatroDigitosFijaHoraFin() {
		ActivityController<Elementos> ec = Robolectric.buildActivity(Elementos.class).setup();
		Elementos e = ec.get();
		escribir(e, R.id.ET_duracion, "90");
		clic(e, R.id.ET_duracion);
		CantidadSelector c = siguiente(e, CantidadSelector.class);
		// Each picker shows its digit plus one, so 90, as digits 0, 0, 9, 0, puts 10 on np2.
		assertEquals(10, ((NumberPicker) c.findViewById(R.id.np2)).getValue());
		((NumberPicker) c.findViewById(R.id.np1)).setValue(2);
		((NumberPicker) c.findViewById(R.id.np2)).setValue(3);
		((NumberPicker) c.findViewById(R.id.np3)).setValue(6);
		// Pickers now read 1, 2, 3, 6, digits 0, 1, 2, 5, so the duration is 125 minutes and, from
		// the default start of midnight, the end becomes 2:05.
		clic(c, R.id.s1);
		volver(c, ec);
		assertEquals("125", texto(e, R.id.ET_duracion));
		assertEquals("12:00 am", texto(e, R.id.TV_horainicio));
		assertEquals("02:05 am", texto(e, R.id.TV_horafin));
	}

	@Test
	public void j8_fechasDeInicioYFin() {
		ActivityController<Elementos> ec = Robolectric.buildActivity(Elementos.class).setup();
		Elementos e = ec.get();
		clic(e, R.id.TV_fechainicio);
		DatePickerer p = siguiente(e, DatePickerer.class);
		((DatePicker) p.findViewById(R.id.datepicker)).updateDate(2024, Calendar.MARCH, 15);
		clic(p, R.id.BT_guardar);
		volver(p, ec);
		clic(e, R.id.TV_fechafin);
		p = siguiente(e, DatePickerer.class);
		((DatePicker) p.findViewById(R.id.datepicker)).updateDate(2024, Calendar.MARCH, 20);
		clic(p, R.id.BT_guardar);
		volver(p, ec);
		// Dates show as day/month/year without leading zeros.
		assertEquals("15/3/2024", texto(e, R.id.TV_fechainicio));
		assertEquals("20/3/2024", texto(e, R.id.TV_fechafin));
		clic(e, R.id.BT_guardar);
		assertEquals(fecha(15, 0, 0), registros()[0].fechaInicio);
		// The end is stored as the last millisecond of the 20th, so that whole day counts.
		assertEquals(fecha(21, 0, 0) - 1, registros()[0].fechaFin);
	}

	@Test
	public void j9_horasDeInicioYFinDanLaDuracion() {
		ActivityController<Elementos> ec = Robolectric.buildActivity(Elementos.class).setup();
		Elementos e = ec.get();
		poneHora(e, ec, R.id.TV_horainicio, 9, 30);
		poneHora(e, ec, R.id.TV_horafin, 13, 10);
		assertEquals("09:30 am", texto(e, R.id.TV_horainicio));
		assertEquals("01:10 pm", texto(e, R.id.TV_horafin));
		// 9:30 to 13:10 is 3 hours 40 minutes, 220.
		assertEquals("220", texto(e, R.id.ET_duracion));
		clic(e, R.id.BT_guardar);
		ObjetoRegistro g = registros()[0];
		assertEquals(220, g.duracion);
		// Compared as minutes since midnight, 570 and 790, so the stored date part is not checked.
		assertEquals(9 * 60 + 30, hora(g.horaInicio, Calendar.HOUR_OF_DAY) * 60 + hora(g.horaInicio, Calendar.MINUTE));
		assertEquals(13 * 60 + 10, hora(g.horaFin, Calendar.HOUR_OF_DAY) * 60 + hora(g.horaFin, Calendar.MINUTE));
	}

	static void poneHora(Elementos e, ActivityController<Elementos> ec, int campo, int h, int m) {
		clic(e, campo);
		SetTime s = siguiente(e, SetTime.class);
		TimePicker t = (TimePicker) s.findViewById(R.id.timep);
		t.setCurrentHour(h);
		t.setCurrentMinute(m);
		clic(s, R.id.BT_guardar);
		volver(s, ec);
	}

	@Test
	public void j10_editarGuardaBorraYCancelar() {
		long id = guardar("Nevera", "dnevera", 8, 0, 10, 0, 1, 1, 0, 0, 0, 0, 0, 0);
		ActivityController<Registros> rc = Robolectric.buildActivity(Registros.class).setup();
		Registros r = rc.get();
		ActivityController<Elementos_Edit> ec = editar(r);
		Elementos_Edit e = ec.get();
		// Clicking a row stores its key under itemselected, where the edit form finds the record.
		assertEquals(id, prefs().getLong("itemselected", -1));
		assertEquals("Nevera", texto(e, R.id.TV_nameitem));
		assertEquals("220", texto(e, R.id.ET_potencia));
		assertTrue(((CompoundButton) e.findViewById(R.id.lun)).isChecked());
		clic(e, R.id.BT_icono);
		Defaultdevices d = siguiente(e, Defaultdevices.class);
		clic(d, R.id.recurso1);
		volver(d, ec);
		assertEquals("156", texto(e, R.id.ET_potencia));
		escribir(e, R.id.TV_nameitem, "Tele");
		clic(e, R.id.BT_guardar);
		volver(e, rc);
		ObjetoRegistro[] g = registros();
		assertEquals(1, g.length);
		// Same key after saving, so editing updates the record in place instead of adding one.
		assertEquals(id, g[0].key);
		assertEquals("Tele", g[0].nombre);
		assertEquals("dtv", g[0].icono);
		assertEquals(0.156f, g[0].consumo, 1e-6);
		assertEquals("Tele", texto(fila(r, 0), R.id.TV_nombre_GRID));

		e = editar(r).get();
		escribir(e, R.id.TV_nameitem, "Cambio");
		clic(e, R.id.BT_cancel);
		volver(e, rc);
		assertEquals("Tele", registros()[0].nombre);

		e = editar(r).get();
		clic(e, R.id.BT_Eliminar);
		volver(e, rc);
		assertEquals(0, registros().length);
		// Deleting the last record leaves the grid with no adapter at all, not an empty one.
		assertNull(r.glist.getAdapter());
	}

	static ActivityController<Elementos_Edit> editar(Registros r) {
		// performItemClick returns true only when an item click listener ran.
		assertTrue(r.glist.performItemClick(fila(r, 0), 0, 0));
		Intent i = shadowOf(r).getNextStartedActivity();
		assertEquals(Elementos_Edit.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(Elementos_Edit.class, i).setup();
	}

	@Test
	public void j11_borrarVariosDesdeLaRejilla() {
		guardar("A", "dtv", 8, 0, 9, 0, 1, 0, 0, 0, 0, 0, 0, 0);
		long b = guardar("B", "dtv", 8, 0, 9, 0, 1, 0, 0, 0, 0, 0, 0, 0);
		guardar("C", "dtv", 8, 0, 9, 0, 1, 0, 0, 0, 0, 0, 0, 0);
		Registros r = Robolectric.buildActivity(Registros.class).setup().get();
		clic(r, R.id.BT_borrar_REG);
		// In delete mode the add button becomes the confirm button.
		assertEquals(r.getString(R.string.confirmar), texto(r, R.id.BT_agregar_REG));
		View[] f = { fila(r, 0), fila(r, 1), fila(r, 2) };
		int gris = r.getColor(R.color.GrisBrillo);
		// Position 1 is clicked twice, which clears its mark again, so only rows 0 and 2 end up
		// grey.
		for (int p : new int[] { 0, 2, 1, 1 }) {
			r.glist.performItemClick(f[p], p, 0);
		}
		assertEquals(gris, ((ColorDrawable) f[0].getBackground()).getColor());
		assertEquals(gris, ((ColorDrawable) f[2].getBackground()).getColor());
		assertNotEquals(gris, ((ColorDrawable) f[1].getBackground()).getColor());
		clic(r, R.id.BT_agregar_REG);
		// Confirming deletes in place and starts no screen.
		assertNull(shadowOf(r).getNextStartedActivity());
		ObjetoRegistro[] g = registros();
		assertEquals(1, g.length);
		assertEquals(b, g[0].key);
		assertEquals(1, r.glist.getAdapter().getCount());
		// The mode ends after deleting: the toggle is off and the button reads agregar again.
		assertFalse(((CompoundButton) r.findViewById(R.id.BT_borrar_REG)).isChecked());
		assertEquals(r.getString(R.string.agregar), texto(r, R.id.BT_agregar_REG));
	}

	// ---- Rules ----

	@Test
	public void setTimeFinAntesDeInicioPasaLaMedianoche() {
		SharedPreferences.Editor ed = prefs().edit();
		// Start 22:00; cualhora set to fin makes the picker set the end time.
		ed.putInt("horaini", 22).putInt("minutoini", 0).putString("cualhora", "fin").commit();
		SetTime s = Robolectric.buildActivity(SetTime.class).setup().get();
		ShadowLooper.idleMainLooper();
		View boton = s.findViewById(R.id.BT_guardar);
		// The save button must be laid out at least at its minimum height.
		assertTrue(boton.getHeight() >= boton.getMinimumHeight());
		TimePicker t = (TimePicker) s.findViewById(R.id.timep);
		t.setCurrentHour(1);
		t.setCurrentMinute(0);
		clic(s, R.id.BT_guardar);
		assertEquals(1, prefs().getInt("horafinal", -1));
		// An end before the start runs past midnight: 22:00 to 1:00 is 180 minutes.
		assertEquals(180, prefs().getInt("duracioneditando", 0));

		// Now the picker sets the start, against an end of 11:10; horaini is still 22 from before.
		ed.putInt("horafinal", 11).putInt("minutofinal", 10).putString("cualhora", "ini").commit();
		s = Robolectric.buildActivity(SetTime.class).setup().get();
		t = (TimePicker) s.findViewById(R.id.timep);
		assertEquals(22, (int) t.getCurrentHour());
		t.setCurrentHour(9);
		t.setCurrentMinute(30);
		clic(s, R.id.BT_guardar);
		// 9:30 to 11:10 is 100 minutes.
		assertEquals(100, prefs().getInt("duracioneditando", 0));
	}

	@Test
	public void cantidadSelectorDigitosYHoraFin() {
		// Each case is a duration and the four picker values, each digit plus one: 1234 gives 2,
		// 3, 4, 5, and 7, padded to 0007, gives 1, 1, 1, 8.
		int[][] casos = { { 1234, 2, 3, 4, 5 }, { 7, 1, 1, 1, 8 }, { 0, 1, 1, 1, 1 } };
		for (int[] caso : casos) {
			prefs().edit().putInt("duracioneditando", caso[0]).commit();
			CantidadSelector c = Robolectric.buildActivity(CantidadSelector.class).setup().get();
			int[] ids = { R.id.np0, R.id.np1, R.id.np2, R.id.np3 };
			for (int i = 0; i < 4; i++) {
				assertEquals("" + caso[0], caso[i + 1], ((NumberPicker) c.findViewById(ids[i])).getValue());
			}
		}
		prefs().edit().putInt("horaini", 10).putInt("minutoini", 45).putInt("duracioneditando", 90).commit();
		CantidadSelector c = Robolectric.buildActivity(CantidadSelector.class).setup().get();
		clic(c, R.id.c1);
		// Closing with c1 writes no end hour, so the read falls back to 0.
		assertEquals(0, prefs().getInt("horafinal", 0));
		c = Robolectric.buildActivity(CantidadSelector.class).setup().get();
		clic(c, R.id.s1);
		// 10:45 plus 90 minutes ends at 12:15, and the duration stays 90.
		assertEquals(12, prefs().getInt("horafinal", 0));
		assertEquals(15, prefs().getInt("minutofinal", 0));
		assertEquals(90, prefs().getInt("duracioneditando", 0));
	}

	@Test
	public void potenciaVaciaGuardaCero() {
		// An empty field and a lone dot both count as zero watts.
		for (String p : new String[] { "", "." }) {
			Elementos e = Robolectric.buildActivity(Elementos.class).setup().get();
			escribir(e, R.id.ET_potencia, p);
			clic(e, R.id.BT_guardar);
		}
		guardar("X", "dtv", 8, 0, 9, 0, 1, 0, 0, 0, 0, 0, 0, 0);
		// The loop above stored two records first, so index 2 is X.
		prefs().edit().putLong("itemselected", registros()[2].key).commit();
		for (String p : new String[] { "", "." }) {
			Elementos_Edit ed = Robolectric.buildActivity(Elementos_Edit.class).setup().get();
			escribir(ed, R.id.ET_potencia, p);
			clic(ed, R.id.BT_icono);
			// Opening the presets stores the current power under potencia, already read as 0.
			assertEquals(0f, prefs().getFloat("potencia", -1), 0f);
			clic(ed, R.id.BT_guardar);
		}
		for (ObjetoRegistro g : registros()) {
			// All three records, the edited one included, end with 0 consumption.
			assertEquals(0f, g.consumo, 0f);
		}
	}

	@Test
	public void borrarPorIdsUnoYVarios() {
		long[] id = new long[4];
		for (int i = 0; i < 4; i++) {
			id[i] = guardar("R" + i, "dtv", 8, 0, 9, 0, 1, 0, 0, 0, 0, 0, 0, 0);
		}
		BaseDeDatos b = bd();
		// Ids go as strings; the result counts the rows deleted.
		assertEquals(1, b.borrarPorIds(new String[] { "" + id[0] }));
		assertEquals(2, b.borrarPorIds(new String[] { "" + id[1], "" + id[3] }));
		b.cerrar();
		ObjetoRegistro[] g = registros();
		assertEquals(1, g.length);
		assertEquals(id[2], g[0].key);
	}

	@Test
	public void celdasDeHorasYDiasDeLaRejilla() {
		// 14:20 rounds up to 15 and 14:15 stays 14; 23:20 fills up to 23.
		guardar("A", "dtv", 8, 0, 14, 20, 1, 1, 0, 0, 0, 0, 0, 1);
		guardar("B", "dtv", 0, 30, 14, 15, 1, 0, 1, 1, 1, 1, 1, 2);
		guardar("C", "dtv", 22, 0, 23, 20, 1, 0, 0, 0, 0, 0, 0, 0);
		Registros r = Robolectric.buildActivity(Registros.class).setup().get();
		// The end hour is the first unfilled one, so 8:00 to 14:20 fills 8 through 14; the Monday
		// and Sunday flags show as L and D.
		assertEquals("8-14 L D", celdas(fila(r, 0)));
		// B's Sunday flag of 2 does not show as checked.
		assertEquals("0-13 M X J V S", celdas(fila(r, 1)));
		// C has no day set, so only its hours appear.
		assertEquals("22-23", celdas(fila(r, 2)));
	}

	/** Filled hours as "first-last" (they must be contiguous) and the checked weekdays. */
	static String celdas(View f) {
		String s = "";
		int primera = -1, ultima = -1;
		for (int h = 0; h < 24; h++) {
			// Finds each cell by name, IV_Hora00_GRID through IV_Hora23_GRID.
			int id = f.getResources().getIdentifier(String.format("IV_Hora%02d_GRID", h), "id",
					f.getContext().getPackageName());
			if (imagen(f, id) == R.drawable.lleno) {
				// A filled hour after a gap fails, so the result always describes one block.
				assertTrue("hueco en " + h, primera < 0 || ultima == h - 1);
				primera = primera < 0 ? h : primera;
				ultima = h;
			}
		}
		s = primera < 0 ? "" : primera + "-" + ultima;
		int[] dias = { R.id.IV_Lunes_GRID, R.id.IV_Martes_GRID, R.id.IV_Miercoles_GRID, R.id.IV_Jueves_GRID,
				R.id.IV_Viernes_GRID, R.id.IV_Sabado_GRID, R.id.IV_Domingo_GRID };
		for (int i = 0; i < 7; i++) {
			if (imagen(f, dias[i]) == R.drawable.tb_ddsemana_check) {
				// Letters follow the order of dias, Monday first; X marks the third day.
				s += " " + "LMXJVSD".charAt(i);
			}
		}
		return s;
	}
}
