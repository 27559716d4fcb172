/*
 * Stores records and a single price configuration in a local SQLite database, and converts them to
 * and from ObjetoRegistro and ObjetoConfiguracion objects. Each record holds start and end times,
 * a duration, a consumption, a quantity, a date range and seven weekday values. The nested
 * DbHelper creates the two tables on first use and recreates them when the version changes. abrir
 * must run before any read or write, because it is the only place ourDatabase is assigned, and
 * cerrar closes it again. Record methods insert, list, fetch by rowid, update and delete rows of
 * the registros table; GuardarConfiguracion replaces the precios contents and getConfiguracion
 * reads them back.
 */
package jalterex.fgewr.efetsvxljou;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class BaseDeDatos {
	private String TAG = "BaseDeDatos";
	/**
	 * These column-name constants are used both in the CREATE TABLE statements and as every
	 * ContentValues key and cursor lookup. Renaming one changes the schema, and an installed
	 * database only picks that up after a DATABASE_VERSION bump triggers onUpgrade.
	 */
	public static final String KEY_ROWID = "rowid";
	public static final String Icono = "icono";
	public static final String NombreItem = "nombreitem";
	public static final String Hora_Inicio = "horaini";
	public static final String Hora_Fin = "horafin";
	public static final String Duracion = "duracion";
	public static final String Consumo = "consumo";
	public static final String Cantidad = "cantidad";
	public static final String FechaIni = "fechaini";
	public static final String FechaFin = "fechafin";
	public static final String Lunes = "lunes";
	public static final String Martes = "martes";
	public static final String Miercoles = "miercoles";
	public static final String Jueves = "jueves";
	public static final String Viernes = "viernes";
	public static final String Sabado = "sabado";
	public static final String Domingo = "domingo";
	
	public static final String Pais = "pais";
	public static final String Configuracion = "configuracion";
	public static final String Moneda = "moneda";
	
	/**
	 * The precios table has one column per hour, 00 through 23, and GuardarConfiguracion and
	 * getConfiguracion map each one to the ObjetoConfiguracion field of the same name.
	 */
	public static final String valorHora00 = "valorhora00";
	public static final String valorHora01 = "valorhora01";
	public static final String valorHora02 = "valorhora02";
	public static final String valorHora03 = "valorhora03";
	public static final String valorHora04 = "valorhora04";
	public static final String valorHora05 = "valorhora05";
	public static final String valorHora06 = "valorhora06";
	public static final String valorHora07 = "valorhora07";
	public static final String valorHora08 = "valorhora08";
	public static final String valorHora09 = "valorhora09";
	public static final String valorHora10 = "valorhora10";
	public static final String valorHora11 = "valorhora11";
	public static final String valorHora12 = "valorhora12";
	public static final String valorHora13 = "valorhora13";
	public static final String valorHora14 = "valorhora14";
	public static final String valorHora15 = "valorhora15";
	public static final String valorHora16 = "valorhora16";
	public static final String valorHora17 = "valorhora17";
	public static final String valorHora18 = "valorhora18";
	public static final String valorHora19 = "valorhora19";
	public static final String valorHora20 = "valorhora20";
	public static final String valorHora21 = "valorhora21";
	public static final String valorHora22 = "valorhora22";
	public static final String valorHora23 = "valorhora23";

	private static final String DATABASE_NAME = "BaseDeDatosExpenses";
	static final String DATABASE_TABLE_Registros = "registros";
	static final String DATABASE_TABLE_Precios = "precios";
	/**
	 * Raising this number makes DbHelper.onUpgrade drop and recreate both tables on databases that
	 * already exist.
	 */
	private static final int DATABASE_VERSION = 1;

		

	/**
	 * Created in abrir and null until then, so calling cerrar before abrir throws a
	 * NullPointerException.
	 */
	private DbHelper ourHelper;
    private final Context ourContext;
    /**
     * Every query, insert, update and delete below goes through this handle, which only abrir
     * assigns.
     */
    private SQLiteDatabase ourDatabase;

    /**
     * SQLiteOpenHelper calls onCreate or onUpgrade when abrir first asks for the database file
     * named by DATABASE_NAME.
     */
    private static class DbHelper extends SQLiteOpenHelper {

        public DbHelper(Context context){
                super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
        	// Record table: rowid auto-increments, times, duration and dates are INTEGER,
        	// consumption is REAL, and the seven weekday columns are INTEGER values copied
        	// straight from ObjetoRegistro.
        	db.execSQL("CREATE TABLE " +  DATABASE_TABLE_Registros + " (" +
					KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
					NombreItem + "  STRING, " + 
					Icono + " STRING, " + 
					Hora_Inicio + " INTEGER, " + 
					Hora_Fin + " INTEGER, " +
					Duracion + " INTEGER, " +
					Consumo + " REAL, " +
					Cantidad + " INTEGER, " +
					FechaIni + " INTEGER, " +
					FechaFin + " INTEGER, " + 
					Lunes + " INTEGER, " +
					Martes + " INTEGER, " +
					Miercoles + " INTEGER, " +
					Jueves + " INTEGER, " +
					Viernes + " INTEGER, " +
					Sabado + " INTEGER, " + 
					Domingo + " INTEGER );");
        	
        	// Configuration table: three INTEGER settings followed by 24 REAL columns, which
        	// GuardarConfiguracion keeps at a single row.
        	db.execSQL("CREATE TABLE " +  DATABASE_TABLE_Precios + " (" +
					KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
					Pais + " INTEGER, " +
					Configuracion + " INTEGER, " +
					Moneda + " INTEGER, " +
					valorHora00 + " REAL, " +
					valorHora01 + " REAL, " +
					valorHora02 + " REAL, " +
					valorHora03 + " REAL, " +
					valorHora04 + " REAL, " +
					valorHora05 + " REAL, " +
					valorHora06 + " REAL, " +
					valorHora07 + " REAL, " +
					valorHora08 + " REAL, " +
					valorHora09 + " REAL, " +
					valorHora10 + " REAL, " +
					valorHora11 + " REAL, " +
					valorHora12 + " REAL, " +
					valorHora13 + " REAL, " +
					valorHora14 + " REAL, " +
					valorHora15 + " REAL, " +
					valorHora16 + " REAL, " +
					valorHora17 + " REAL, " +
					valorHora18 + " REAL, " +
					valorHora19 + " REAL, " +
					valorHora20 + " REAL, " +
					valorHora21 + " REAL, " +
					valorHora22 + " REAL, " +
					valorHora23 + " REAL );");
        
                
        }

		        
        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Both tables are dropped before onCreate runs, so stored records and
                // configuration are discarded on a version change rather than migrated.
                db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_Registros);
                db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_Precios);
                onCreate(db);
        }
}    
	public BaseDeDatos(Context c){
          ourContext = c;
  }
  
  /**
   * getWritableDatabase is what triggers DbHelper.onCreate or onUpgrade when the file is new or
   * its version differs. Returning this allows a chained call such as new
   * BaseDeDatos(ctx).abrir().
   */
  public BaseDeDatos abrir(){
          ourHelper = new DbHelper(ourContext);
          ourDatabase = ourHelper.getWritableDatabase();
          return this;

  }
 
  /**
   * Closing the helper also closes the database it handed out, so abrir is needed again before any
   * further data call.
   */
  public void cerrar(){
          ourHelper.close();
  }

	/**
	 * Inserts one record and returns the new rowid, or -1 if SQLiteDatabase.insert fails. The
	 * object's own id is not written, so SQLite assigns the next rowid.
	 */
	public Long Agregarvalor(ObjetoRegistro i){
		ContentValues cv = new ContentValues();
		cv.put(Icono, i.icono);
		cv.put(NombreItem, i.nombre);
		
		cv.put(Hora_Inicio, i.horaInicio);
		cv.put(Hora_Fin, i.horaFin);
		cv.put(Duracion, i.duracion);
		cv.put(Consumo, i.consumo);
		cv.put(Cantidad, i.cantidad);
		
		cv.put(FechaIni, i.fechaInicio);
		cv.put(FechaFin, i.fechaFin);
		
		cv.put(Lunes, i.lunes);
		cv.put(Martes, i.martes);
		cv.put(Miercoles, i.miercoles);
		cv.put(Jueves, i.jueves);
		cv.put(Viernes, i.viernes);
		cv.put(Sabado, i.sabado);
		cv.put(Domingo, i.domingo);
		
		return ourDatabase.insert(DATABASE_TABLE_Registros, null, cv);
	}
	
	
	/**
	 * Builds the complete new row first, removes any existing configuration rows, then inserts.
	 * Returns the new rowid, or -1 if the insert fails.
	 */
	public Long GuardarConfiguracion(ObjetoConfiguracion c){
		ContentValues cv = new ContentValues();
		cv.put(Pais, c.pais);
		cv.put(Configuracion, c.configuracion);
		cv.put(Moneda, c.moneda);
		cv.put(valorHora00, c.valorHora00);
		cv.put(valorHora01, c.valorHora01);
		cv.put(valorHora02, c.valorHora02);
		cv.put(valorHora03, c.valorHora03);
		cv.put(valorHora04, c.valorHora04);
		cv.put(valorHora05, c.valorHora05);
		cv.put(valorHora06, c.valorHora06);
		cv.put(valorHora07, c.valorHora07);
		cv.put(valorHora08, c.valorHora08);
		cv.put(valorHora09, c.valorHora09);
		cv.put(valorHora10, c.valorHora10);
		cv.put(valorHora11, c.valorHora11);
		cv.put(valorHora12, c.valorHora12);
		cv.put(valorHora13, c.valorHora13);
		cv.put(valorHora14, c.valorHora14);
		cv.put(valorHora15, c.valorHora15);
		cv.put(valorHora16, c.valorHora16);
		cv.put(valorHora17, c.valorHora17);
		cv.put(valorHora18, c.valorHora18);
		cv.put(valorHora19, c.valorHora19);
		cv.put(valorHora20, c.valorHora20);
		cv.put(valorHora21, c.valorHora21);
		cv.put(valorHora22, c.valorHora22);
		cv.put(valorHora23, c.valorHora23);
		
		// Only one configuration row is kept
		int configItems = countItemTable(DATABASE_TABLE_Precios);
		if (configItems > 0 ){
			// The where clause "1" is true for every row, so it removes all existing configuration
			// rows, not just one.
			ourDatabase.delete(DATABASE_TABLE_Precios,"1",null);
		}
		
		
		return ourDatabase.insert(DATABASE_TABLE_Precios, null, cv);
	}
	
	/**
	 * count(*) always yields exactly one result row, so moveToFirst and getInt(0) need no
	 * empty-cursor check.
	 */
	private int countItemTable(String tableName) {
        String query = "select count(*) from " + tableName;
        Cursor mCount = ourDatabase.rawQuery(query, null);
 
        mCount.moveToFirst();
        int count = mCount.getInt(0);
        mCount.close();
        return count;
    }
	
	/**
	 * With no stored rows this returns the ObjetoConfiguracion from the no-argument constructor.
	 * With several rows, each pass overwrites conf, so the last row read wins.
	 */
	public ObjetoConfiguracion getConfiguracion(){
		ObjetoConfiguracion conf = new ObjetoConfiguracion();
		
		 // A null column list selects every column, which is why the indexes below are looked up
		 // by name rather than by position.
		 Cursor cursor2 = ourDatabase.query(DATABASE_TABLE_Precios, null, null , null, null, null, null, null);
		
		int iPais = cursor2.getColumnIndex(Pais);
		int iconfiguracion = cursor2.getColumnIndex(Configuracion);
		int imoneda = cursor2.getColumnIndex(Moneda);
		int ivalorHora00 = cursor2.getColumnIndex(valorHora00);
		int ivalorHora01 = cursor2.getColumnIndex(valorHora01);
		int ivalorHora02 = cursor2.getColumnIndex(valorHora02);
		int ivalorHora03 = cursor2.getColumnIndex(valorHora03);
		int ivalorHora04 = cursor2.getColumnIndex(valorHora04);
		int ivalorHora05 = cursor2.getColumnIndex(valorHora05);
		int ivalorHora06 = cursor2.getColumnIndex(valorHora06);
		int ivalorHora07 = cursor2.getColumnIndex(valorHora07);
		int ivalorHora08 = cursor2.getColumnIndex(valorHora08);
		int ivalorHora09 = cursor2.getColumnIndex(valorHora09);
		int ivalorHora10 = cursor2.getColumnIndex(valorHora10);
		int ivalorHora11 = cursor2.getColumnIndex(valorHora11);
		int ivalorHora12 = cursor2.getColumnIndex(valorHora12);
		int ivalorHora13 = cursor2.getColumnIndex(valorHora13);
		int ivalorHora14 = cursor2.getColumnIndex(valorHora14);
		int ivalorHora15 = cursor2.getColumnIndex(valorHora15);
		int ivalorHora16 = cursor2.getColumnIndex(valorHora16);
		int ivalorHora17 = cursor2.getColumnIndex(valorHora17);
		int ivalorHora18 = cursor2.getColumnIndex(valorHora18);
		int ivalorHora19 = cursor2.getColumnIndex(valorHora19);
		int ivalorHora20 = cursor2.getColumnIndex(valorHora20);
		int ivalorHora21 = cursor2.getColumnIndex(valorHora21);
		int ivalorHora22 = cursor2.getColumnIndex(valorHora22);
		int ivalorHora23 = cursor2.getColumnIndex(valorHora23);
		

		 if (cursor2.getCount() > 0 ){
			 cursor2.moveToFirst();
			 
			 while (! cursor2.isAfterLast())  
	            {  
				 	conf = new ObjetoConfiguracion(
					 cursor2.getInt(iPais),
					 cursor2.getInt(iconfiguracion),
					 cursor2.getInt(imoneda),
					 
					 cursor2.getFloat(ivalorHora00),
					 cursor2.getFloat(ivalorHora01),
					 cursor2.getFloat(ivalorHora02),
					 cursor2.getFloat(ivalorHora03),
					 cursor2.getFloat(ivalorHora04),
					 cursor2.getFloat(ivalorHora05),
					 cursor2.getFloat(ivalorHora06),
					 cursor2.getFloat(ivalorHora07),
					 cursor2.getFloat(ivalorHora08),
					 cursor2.getFloat(ivalorHora09),
					 cursor2.getFloat(ivalorHora10),
					 cursor2.getFloat(ivalorHora11),
					 cursor2.getFloat(ivalorHora12),
					 cursor2.getFloat(ivalorHora13),
					 cursor2.getFloat(ivalorHora14),
					 cursor2.getFloat(ivalorHora15),
					 cursor2.getFloat(ivalorHora16),
					 cursor2.getFloat(ivalorHora17),
					 cursor2.getFloat(ivalorHora18),
					 cursor2.getFloat(ivalorHora19),
					 cursor2.getFloat(ivalorHora20),
					 cursor2.getFloat(ivalorHora21),
					 cursor2.getFloat(ivalorHora22),
					 cursor2.getFloat(ivalorHora23)
					 );
				 	
				 cursor2.moveToNext();
				 
	            }  
		 }
		 cursor2.close();
		 
		 return conf;
	}
	
	
	/**
	 * Returns every record as an array, empty when the table has no rows. No ORDER BY is given, so
	 * the order is whatever SQLite returns.
	 */
	public ObjetoRegistro[] LecturaArray(){
		ArrayList<ObjetoRegistro> lista = new ArrayList<ObjetoRegistro>();
		String [] columns = new String[] {KEY_ROWID, NombreItem, Icono, Hora_Inicio, Hora_Fin, Duracion, Consumo, Cantidad, FechaIni, FechaFin, Lunes, Martes, Miercoles, Jueves, Viernes, Sabado, Domingo};
		Cursor c = ourDatabase.query(DATABASE_TABLE_Registros, columns, null, null, null, null, null);
		int id = c.getColumnIndex(KEY_ROWID);
		int inombre = c.getColumnIndex(NombreItem);
		int iicono = c.getColumnIndex(Icono);
		int ihoraIni = c.getColumnIndex(Hora_Inicio);
		int ihoraFin = c.getColumnIndex(Hora_Fin);
		int iduracion = c.getColumnIndex(Duracion);
		int iconsumo = c.getColumnIndex(Consumo);
		int icantidad = c.getColumnIndex(Cantidad);
		int ifechaini = c.getColumnIndex(FechaIni);
		int ifechafin = c.getColumnIndex(FechaFin);
		int ilunes = c.getColumnIndex(Lunes);
		int imartes = c.getColumnIndex(Martes);
		int imiercoles = c.getColumnIndex(Miercoles);
		int ijueves = c.getColumnIndex(Jueves);
		int iviernes = c.getColumnIndex(Viernes);
		int isabado = c.getColumnIndex(Sabado);
		int idomingo = c.getColumnIndex(Domingo);
		

		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			 
			// The constructor takes id, icon, name, then the times, which differs from the
			// projection order. Since indexes were resolved by name, only this argument order has
			// to match ObjetoRegistro's constructor.
			lista.add(new ObjetoRegistro(
					
					c.getLong(id),
					c.getString(iicono),
					c.getString(inombre),
					
					c.getLong(ihoraIni),
					c.getLong(ihoraFin),
					c.getLong(iduracion),
					c.getFloat(iconsumo),
					c.getInt(icantidad),
					
					c.getLong(ifechaini),
					c.getLong(ifechafin),
					
					c.getInt(ilunes),
					c.getInt(imartes),
					c.getInt(imiercoles),
					c.getInt(ijueves),
					c.getInt(iviernes),
					c.getInt(isabado),
					c.getInt(idomingo)
					));
		}  
		 
		 c.close();
         return lista.toArray(new ObjetoRegistro[0]);
		 
	}
	
	/**
	 * Uses the same mapping as LecturaArray, filtered by rowid. Because rowid is the primary key,
	 * the array holds either one element or none.
	 */
	public ObjetoRegistro[] LecturaArrayByID( long idx){
		ArrayList<ObjetoRegistro> lista = new ArrayList<ObjetoRegistro>();
		String [] columns = new String[] {KEY_ROWID, NombreItem, Icono, Hora_Inicio, Hora_Fin, Duracion, Consumo, Cantidad, FechaIni, FechaFin, Lunes, Martes, Miercoles, Jueves, Viernes, Sabado, Domingo};
		// The id is quoted as text, but rowid's integer affinity makes SQLite compare it
		// numerically: idx 7 becomes rowid='7' and matches row 7.
		Cursor c = ourDatabase.query(DATABASE_TABLE_Registros, columns, KEY_ROWID + "='" + idx +"'", null, null, null, null);
		int id = c.getColumnIndex(KEY_ROWID);
		int inombre = c.getColumnIndex(NombreItem);
		int iicono = c.getColumnIndex(Icono);
		int ihoraIni = c.getColumnIndex(Hora_Inicio);
		int ihoraFin = c.getColumnIndex(Hora_Fin);
		int iduracion = c.getColumnIndex(Duracion);
		int iconsumo = c.getColumnIndex(Consumo);
		int icantidad = c.getColumnIndex(Cantidad);
		int ifechaini = c.getColumnIndex(FechaIni);
		int ifechafin = c.getColumnIndex(FechaFin);
		int ilunes = c.getColumnIndex(Lunes);
		int imartes = c.getColumnIndex(Martes);
		int imiercoles = c.getColumnIndex(Miercoles);
		int ijueves = c.getColumnIndex(Jueves);
		int iviernes = c.getColumnIndex(Viernes);
		int isabado = c.getColumnIndex(Sabado);
		int idomingo = c.getColumnIndex(Domingo);
		

		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			 
			lista.add(new ObjetoRegistro(
					
					c.getLong(id),
					c.getString(iicono),
					c.getString(inombre),
					
					c.getLong(ihoraIni),
					c.getLong(ihoraFin),
					c.getLong(iduracion),
					c.getFloat(iconsumo),
					c.getInt(icantidad),
					
					c.getLong(ifechaini),
					c.getLong(ifechafin),
					
					c.getInt(ilunes),
					c.getInt(imartes),
					c.getInt(imiercoles),
					c.getInt(ijueves),
					c.getInt(iviernes),
					c.getInt(isabado),
					c.getInt(idomingo)
					));
		}  
		 
		 c.close();
         return lista.toArray(new ObjetoRegistro[0]);
		 
	}
	
	/**
	 * Deletes the records whose rowids are passed as strings and returns how many rows were
	 * removed. Each id is bound to its own placeholder, never concatenated into the SQL.
	 */
	public int borrarPorIds(String[] idsBorrar){
		String posicionesBorrar = "";
				// One "?" placeholder per id
				if (idsBorrar.length > 1) {
					// new char[n-1] holds n-1 NUL characters; each is replaced by "?," and the
					// last "?)" is appended. For three ids this gives rowid IN (?,?,?).
					posicionesBorrar = KEY_ROWID + " IN (" + new String(new char[idsBorrar.length - 1]).replace("\0", "?,")
							+ "?)";
				} else {
					posicionesBorrar = KEY_ROWID + " = ?";
				}
		return ourDatabase.delete(DATABASE_TABLE_Registros, posicionesBorrar, idsBorrar);
		
	}
	
	/**
	 * Overwrites every column except rowid for the row matching idusuario, using the same
	 * field-to-column mapping as Agregarvalor. The changed-row count from update is discarded, so
	 * the caller cannot tell whether any row matched.
	 */
	void UpdateElement(long idusuario, ObjetoRegistro registro){
		ContentValues cv = new ContentValues();
		cv.put(Icono, registro.icono);
		cv.put(NombreItem, registro.nombre);
		
		cv.put(Hora_Inicio, registro.horaInicio);
		cv.put(Hora_Fin, registro.horaFin);
		cv.put(Duracion, registro.duracion);
		cv.put(Consumo, registro.consumo);
		cv.put(Cantidad, registro.cantidad);
		
		cv.put(FechaIni, registro.fechaInicio);
		cv.put(FechaFin, registro.fechaFin);
		
		cv.put(Lunes, registro.lunes);
		cv.put(Martes, registro.martes);
		cv.put(Miercoles, registro.miercoles);
		cv.put(Jueves, registro.jueves);
		cv.put(Viernes, registro.viernes);
		cv.put(Sabado, registro.sabado);
		cv.put(Domingo, registro.domingo);
		
		ourDatabase.update(DATABASE_TABLE_Registros, cv, KEY_ROWID + "='" + idusuario +"'", null);
	}
	


	
}
