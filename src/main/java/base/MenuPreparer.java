package base;

public class MenuPreparer {
}
