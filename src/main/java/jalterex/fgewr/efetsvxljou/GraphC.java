package jalterex.fgewr.efetsvxljou;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Bar chart of one month for InformesDeConsumo: one bar per day, the day numbers, a value axis
 * with its unit, the goal line, the month's name and the total. Its size comes from the canvas it
 * is built with; Dibuja draws it.
 */
public class GraphC {

	private float[] datos;
	private String mes;
	private final float objetivometa;
	private final Typeface face;
	private final String unidad;
	private final String totalstring;
	private final float ancho, alto;
	// Margenes en pixeles: izquierdo, superior, derecho e inferior
	private float mizq, msup, mder, minf;

	public GraphC(float[] datos, String mes, float objetivometa, Canvas canvas, Typeface face,
			String unidad, String totalstring) {
		this.datos = datos;
		this.mes = mes;
		this.objetivometa = objetivometa;
		this.face = face;
		this.unidad = unidad;
		this.totalstring = totalstring;
		ancho = canvas.getWidth();
		alto = canvas.getHeight();
	}

	/**
	 * Margins as fractions of the canvas size: 0.2f on the left leaves a fifth of the width.
	 */
	public void setGrafOfset(float izquierdo, float superior, float derecho, float inferior) {
		mizq = izquierdo * ancho;
		msup = superior * alto;
		mder = derecho * ancho;
		minf = inferior * alto;
	}

	public void setData(float[] datos, String mes) {
		this.datos = datos;
		this.mes = mes;
	}

	public void Dibuja(Canvas canvas) {
		float x0 = mizq, y0 = alto - minf;
		float anchoarea = ancho - mizq - mder, altoarea = y0 - msup;
		// La escala llega al mayor de los dias y de la meta
		float maximo = objetivometa;
		for (float d : datos) {
			if (d > maximo) maximo = d;
		}
		if (maximo <= 0) maximo = 1;

		float paso = anchoarea / datos.length;
		Paint texto = new Paint(Paint.ANTI_ALIAS_FLAG);
		texto.setTypeface(face);
		texto.setColor(Color.DKGRAY);
		float tamano = Math.max(8f, Math.min(paso, minf / 3f));
		texto.setTextSize(tamano);
		Paint barra = new Paint();
		barra.setColor(Color.rgb(0x15, 0x65, 0xC0));
		Paint eje = new Paint();
		eje.setColor(Color.BLACK);

		canvas.drawLine(x0, msup, x0, y0, eje);
		canvas.drawLine(x0, y0, x0 + anchoarea, y0, eje);

		texto.setTextAlign(Paint.Align.CENTER);
		texto.setTextSize(Math.min(tamano, paso * 0.6f));
		for (int i = 0; i < datos.length; i++) {
			float izq = x0 + i * paso;
			float arriba = y0 - datos[i] / maximo * altoarea;
			canvas.drawRect(izq + paso * 0.15f, arriba, izq + paso * 0.85f, y0, barra);
			canvas.drawText(String.valueOf(i + 1), izq + paso / 2, y0 + tamano, texto);
		}

		// Eje de valores: cero, la mitad y el maximo, con la unidad al lado
		texto.setTextSize(tamano);
		texto.setTextAlign(Paint.Align.RIGHT);
		for (int k = 0; k <= 2; k++) {
			float valor = maximo * k / 2f;
			canvas.drawText(String.format("%.2f", valor), x0 - 4, y0 - altoarea * k / 2f, texto);
		}
		texto.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(unidad, x0 + 4, msup + tamano, texto);

		if (objetivometa > 0) {
			Paint meta = new Paint();
			meta.setColor(Color.RED);
			meta.setStrokeWidth(2);
			float ymeta = y0 - objetivometa / maximo * altoarea;
			canvas.drawLine(x0, ymeta, x0 + anchoarea, ymeta, meta);
		}

		canvas.drawText(mes, x0, alto - tamano / 2, texto);
		texto.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(totalstring, x0 + anchoarea, alto - tamano / 2, texto);
	}
}
