package model;

public class ServiceAction {

    /**
     * Plain public fields; the stop list adapter shows only Name.
     */
    public String Time, Name;
    public int Type;

    /**
     * Stores the arguments as given; null Time or Name is accepted.
     */
    public ServiceAction(String Time, String Name, int Type) {
        this.Time = Time;
        this.Name = Name;
        this.Type = Type;
    }

}
