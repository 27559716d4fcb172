/*
 * Plain data holder for one configuration row: three integer settings and twenty-four float
 * values, one per hour from 00 to 23, all public and zero unless set. Objetivos reads moneda from
 * it as an index into the currency array.
 */
package jalterex.fgewr.efetsvxljou;

public class ObjetoConfiguracion {

	public int pais=0;
	public int configuracion=0;
	public int moneda=0;
	public float valorHora00=0, valorHora01=0, valorHora02=0, valorHora03=0, valorHora04=0, valorHora05=0;
	public float valorHora06=0, valorHora07=0, valorHora08=0, valorHora09=0, valorHora10=0, valorHora11=0;
	public float valorHora12=0, valorHora13=0, valorHora14=0, valorHora15=0, valorHora16=0, valorHora17=0;
	public float valorHora18=0, valorHora19=0, valorHora20=0, valorHora21=0, valorHora22=0, valorHora23=0;
	
	/**
	 * Leaves every field at its zero initial value.
	 */
	public ObjetoConfiguracion() {
	
	}
	
	/**
	 * Arguments are matched by position, val00 to valorHora00 and so on through val23, so swapping
	 * two arguments silently shifts the hourly values.
	 */
	public ObjetoConfiguracion(int pa, int cfg, int mon, float val00, float val01, float val02, float val03,
			float val04, float val05, float val06, float val07, float val08, float val09, 
			float val10, float val11, float val12, float val13, float val14, float val15, 
			float val16, float val17, float val18, float val19, float val20, float val21, 
			float val22, float val23){
		
		pais = pa;
		configuracion = cfg;
		moneda = mon;
		valorHora00=val00; valorHora01=val01; valorHora02=val02; valorHora03=val03; valorHora04=val04; valorHora05=val05;
		valorHora06=val06; valorHora07=val07; valorHora08=val08; valorHora09=val09; valorHora10=val10; valorHora11=val11;
		valorHora12=val12; valorHora13=val13; valorHora14=val14; valorHora15=val15; valorHora16=val16; valorHora17=val17;
		valorHora18=val18; valorHora19=val19; valorHora20=val20; valorHora21=val21; valorHora22=val22; valorHora23=val23;
		
	}
	
	/**
	 * Because it is named ToString rather than toString, it does not override Object.toString. It
	 * must be called by name, and concatenating the object into a string still gives the default
	 * class-and-hash text.
	 */
	public String ToString(){
		
		return "ObjConfig: Pais: " + pais + ", config: " + configuracion + ", moneda: " + moneda +
				", valores: " + valorHora00 + ", " + valorHora01 + ", " + valorHora02 + ", " + valorHora03 + ", " +
				valorHora04 + ", " + valorHora05 + ", " + valorHora06 + ", " + valorHora07 + ", " + valorHora08 + ", " +
				valorHora09 + ", " + valorHora10 + ", " + valorHora11 + ", " + valorHora12 + ", " + valorHora13 + ", " + 
				valorHora14 + ", " + valorHora15 + ", " + valorHora16 + ", " + valorHora17 + ", " + valorHora18 + ", " +
				valorHora19 + ", " + valorHora20 + ", " + valorHora21 + ", " + valorHora22 + ", " + valorHora23;
	}
}
