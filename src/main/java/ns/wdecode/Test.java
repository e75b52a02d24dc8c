/*
 * Declares an entry point that does nothing when run.
 */
package ns.wdecode;

public class Test {

	public static void main(String[] args) {
	}

}
