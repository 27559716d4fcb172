/*
 * Data holder for one stored record: its key, icon, name, start and end times, duration,
 * consumption, quantity, date range and one int per weekday. Registros reads horaInicio and
 * horaFin through Calendar as epoch milliseconds. It copies the weekday fields into columns 0 to 6
 * in their declared order, lunes first and domingo last.
 */
package jalterex.fgewr.efetsvxljou;

public class ObjetoRegistro {

	public long key;
	public String icono,nombre;
	public long horaInicio;
	public long horaFin;
	public long duracion;
	public float consumo;
	public int cantidad;
	public long fechaInicio;
	public long fechaFin;
	
	public int lunes;
	public int martes;
	public int miercoles;
	public int jueves;
	public int viernes;
	public int sabado;
	public int domingo;
	
	/**
	 * Sets every field except key, which stays 0.
	 */
	ObjetoRegistro(String ico, String name, long hi, long hf, long d, float c, int cantidad, long i, long f, 
			int lun, int mar, int mier, int jue, int vier, int sab, int dom){
		
		this.icono = ico;
		this.nombre = name;
		this.horaInicio = hi;
		this.horaFin = hf;
		this.duracion = d;
		this.consumo = c;
		this.cantidad = cantidad;
		this.fechaInicio = i;
		this.fechaFin = f;
		
		this.lunes = lun;
		this.martes=mar;
		this.miercoles = mier;
		this.jueves=jue;
		this.viernes=vier;
		this.sabado=sab;
		this.domingo=dom;
		
	}
	
/**
 * Same as the other constructor but also sets key, which Registros uses to open a record for
 * editing and to delete it.
 */
ObjetoRegistro(long key,String ico, String name, long hi, long hf, long d, float c, int cantidad, long i, long f, 
			int lun, int mar, int mier, int jue, int vier, int sab, int dom){
		
		this.key=key;
		this.icono = ico;
		this.nombre = name;
		this.horaInicio = hi;
		this.horaFin = hf;
		this.duracion = d;
		this.consumo = c;
		this.cantidad = cantidad;
		this.fechaInicio = i;
		this.fechaFin = f;
		
		this.lunes = lun;
		this.martes=mar;
		this.miercoles = mier;
		this.jueves=jue;
		this.viernes=vier;
		this.sabado=sab;
		this.domingo=dom;
		
	}
	
	
}
