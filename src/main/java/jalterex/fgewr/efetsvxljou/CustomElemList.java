/*
 * Renders each row of a list or grid from parallel arrays: a name, a drawable named by string, a
 * count, an hour range and seven day flags, all looked up at the same position. The constructor
 * only stores the arrays, and getView does all the work. It inflates the row layout, then fills in
 * the hour cells whose hour falls inside the range and the day cells whose flag is 1. ArrayAdapter
 * takes its item count from the name array, so every other array must be at least as long, or
 * getView throws an index error for the extra positions.
 */
package jalterex.fgewr.efetsvxljou;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomElemList extends ArrayAdapter<String>{

	/**
	 * Used both to inflate rows and to resolve drawable names against this app's package.
	 */
	private final Activity context; 
	private final String[] elemento;
	/**
	 * Holds drawable resource names, not ids; each name is turned into an id only when its row is
	 * drawn.
	 */
	private final String[] imageId;
	private final int[] cantidad;
	/**
	 * These are boxed, so a null at a drawn position throws NullPointerException when it is
	 * unboxed in the hour comparisons.
	 */
	private final Integer[] horaInicio,horafin;
	/**
	 * Holds one inner array per item, read at indexes 0 to 6, so each inner array needs at least
	 * seven entries.
	 */
	private final Integer[][] diasactivos;


	public CustomElemList(Activity context, 
			String[] elemento, int[] cantidad, String[] imageId, Integer[] horaInicio, Integer[] horafin,Integer[][] diasactivos) {
		// Passing the names as the item list makes getCount and getItem come from elemento; the
		// superclass never sees the other arrays.
		super(context, R.layout.registros_grid, elemento);
		this.context = context;
		this.elemento = elemento;
		this.cantidad=cantidad;
		this.imageId = imageId;	
		this.horaInicio=horaInicio;
		this.horafin=horafin;
		this.diasactivos=diasactivos;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A new row is inflated on every call and the view argument is never used, so no state
		// carries over between rows. Cells not set below keep the layout's own images. With a null
		// parent the third argument has no effect.
		View rowView= inflater.inflate(R.layout.registros_grid, null, true);
		TextView TV_nombre_GRID = (TextView) rowView.findViewById(R.id.TV_nombre_GRID);
		ImageView IV_icono_GRID = (ImageView) rowView.findViewById(R.id.IV_icono_GRID);
	

		
		TV_nombre_GRID.setText(elemento[position]);

		// getIdentifier looks the name up among drawables at run time and returns 0 when no
		// drawable of that name exists.
		IV_icono_GRID.setImageResource(context.getResources().getIdentifier(imageId[position],"drawable", context.getPackageName()));

				
		// Each hour h from 0 to 23 gets its own test, horaInicio <= h and horafin > h, so the
		// filled cells run from the start up to but not including the end. For example, start 8
		// and end 11 fill hours 8, 9 and 10. Start 22 and end 2 fill none, since no h is both at
		// least 22 and below 2. Start 0 and end 24 fill all 24. A start below 0 or an end above 24
		// fills the same cells as 0 or 24.
		if(horaInicio[position]<=0 && horafin[position]>0)
		{
			ImageView IV_Hora00_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora00_GRID);
			IV_Hora00_GRID.setImageResource(R.drawable.lleno);
		
		}
		
		if(horaInicio[position]<=1 && horafin[position]>1)
		{
			ImageView IV_Hora01_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora01_GRID);
			IV_Hora01_GRID.setImageResource(R.drawable.lleno);
		}
		
		if(horaInicio[position]<=2 && horafin[position]>2)
		{
			ImageView IV_Hora02_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora02_GRID);
			IV_Hora02_GRID.setImageResource(R.drawable.lleno);
		}
		
		if(horaInicio[position]<=3 && horafin[position]>3)
		{
			ImageView IV_Hora03_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora03_GRID);
			IV_Hora03_GRID.setImageResource(R.drawable.lleno);
		}
		if(horaInicio[position]<=4 && horafin[position]>4)
		{
			ImageView IV_Hora04_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora04_GRID);
			IV_Hora04_GRID.setImageResource(R.drawable.lleno);
		}
		if(horaInicio[position]<=5 && horafin[position]>5)
		{
			ImageView IV_Hora05_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora05_GRID);
			IV_Hora05_GRID.setImageResource(R.drawable.lleno);
		}
		if(horaInicio[position]<=6 && horafin[position]>6)
		{
			ImageView IV_Hora06_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora06_GRID);
			IV_Hora06_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=7 && horafin[position]>7)
		{
			ImageView IV_Hora07_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora07_GRID);
			IV_Hora07_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=8 && horafin[position]>8)
		{
			ImageView IV_Hora08_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora08_GRID);
			IV_Hora08_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=9 && horafin[position]>9)
		{
			ImageView IV_Hora09_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora09_GRID);
			IV_Hora09_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=10 && horafin[position]>10)
		{
			ImageView IV_Hora10_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora10_GRID);
			IV_Hora10_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=11 && horafin[position]>11)
		{
			ImageView IV_Hora11_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora11_GRID);
			IV_Hora11_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=12 && horafin[position]>12)
		{
			ImageView IV_Hora12_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora12_GRID);
			IV_Hora12_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=13 && horafin[position]>13)
		{
			ImageView IV_Hora13_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora13_GRID);
			IV_Hora13_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=14 && horafin[position]>14)
		{
			ImageView IV_Hora14_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora14_GRID);
			IV_Hora14_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=15 && horafin[position]>15)
		{
			ImageView IV_Hora15_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora15_GRID);
			IV_Hora15_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=16 && horafin[position]>16)
		{
			ImageView IV_Hora16_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora16_GRID);
			IV_Hora16_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=17 && horafin[position]>17)
		{
			ImageView IV_Hora17_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora17_GRID);
			IV_Hora17_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=18 && horafin[position]>18)
		{
			ImageView IV_Hora18_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora18_GRID);
			IV_Hora18_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=19 && horafin[position]>19)
		{
			ImageView IV_Hora19_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora19_GRID);
			IV_Hora19_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=20 && horafin[position]>20)
		{
			ImageView IV_Hora20_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora20_GRID);
			IV_Hora20_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=21 && horafin[position]>21)
		{
			ImageView IV_Hora21_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora21_GRID);
			IV_Hora21_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=22 && horafin[position]>22)
		{
			ImageView IV_Hora22_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora22_GRID);
			IV_Hora22_GRID.setImageResource(R.drawable.lleno);
		}if(horaInicio[position]<=23 && horafin[position]>23)
		{
			ImageView IV_Hora23_GRID = (ImageView) rowView.findViewById(R.id.IV_Hora23_GRID);
			IV_Hora23_GRID.setImageResource(R.drawable.lleno);
		}
		
	
		// A day flag counts only when it equals exactly 1; 0, 2 or any other value leaves that day
		// cell as the layout drew it. Index 0 drives IV_Lunes_GRID and index 6 drives
		// IV_Domingo_GRID, in the order of the checks below.
		if(diasactivos[position][0]==1){
			ImageView IV_Lunes_GRID = (ImageView) rowView.findViewById(R.id.IV_Lunes_GRID);
			IV_Lunes_GRID.setImageResource(R.drawable.tb_ddsemana_check);
		}
		
		
		if(diasactivos[position][1]==1){
			ImageView IV_Martes_GRID = (ImageView) rowView.findViewById(R.id.IV_Martes_GRID);
			IV_Martes_GRID.setImageResource(R.drawable.tb_ddsemana_check);
		}
		if(diasactivos[position][2]==1){
			ImageView IV_Miercoles_GRID = (ImageView) rowView.findViewById(R.id.IV_Miercoles_GRID);
			IV_Miercoles_GRID.setImageResource(R.drawable.tb_ddsemana_check);
		}
		if(diasactivos[position][3]==1){
			ImageView IV_Jueves_GRID = (ImageView) rowView.findViewById(R.id.IV_Jueves_GRID);
			IV_Jueves_GRID.setImageResource(R.drawable.tb_ddsemana_check);
		}
		if(diasactivos[position][4]==1){
			ImageView IV_Viernes_GRID = (ImageView) rowView.findViewById(R.id.IV_Viernes_GRID);
			IV_Viernes_GRID.setImageResource(R.drawable.tb_ddsemana_check);
		}
		if(diasactivos[position][5]==1){
			ImageView IV_Sabado_GRID = (ImageView) rowView.findViewById(R.id.IV_Sabado_GRID);
			IV_Sabado_GRID.setImageResource(R.drawable.tb_ddsemana_check);
		}
		if(diasactivos[position][6]==1){
			ImageView IV_Domingo_GRID = (ImageView) rowView.findViewById(R.id.IV_Domingo_GRID);
			IV_Domingo_GRID.setImageResource(R.drawable.tb_ddsemana_check);
		}
		
		TextView TV_Total_GRID = (TextView) rowView.findViewById(R.id.TV_Total_GRID);

		// The int count is shown as written, so 0 and negative values appear as-is.
		TV_Total_GRID.setText(String.valueOf(cantidad[position]));

		// The row is returned without being attached to the parent; the list view adds it itself.
		return rowView;


	}


}
