package work;
public class ScheduledTask {}
