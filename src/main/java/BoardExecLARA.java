import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

/**
 * Reads the cycle count from "info.dat" in the working directory and wraps it in a LARA
 * attributes.set statement for the given function.
 */
public class BoardExecLARA {

    public static String BoardExecLARAtoString(String functionName){

        File txtFile = new File("info.dat");
        int cycles = 0;
        Scanner scanner = null;

        try {
            scanner = new Scanner(txtFile);
            // read entire contents to a string
            String contents =
                    scanner.useDelimiter("\\Z").hasNext() ? scanner.next() : "";

            // parse out the data we are looking for
            // without a cycles entry (or in an empty file) latency stays 0
            if (contents.contains("cycles:")) {
                int lineEnd = contents.indexOf("\n",contents.indexOf("cycles:"));
                // the final line terminator is not part of the contents
                if (lineEnd < 0) {
                    lineEnd = contents.length();
                }

                // The offset 7 is the length of "cycles:". Spaces and carriage returns are removed
                // before parsing, so "cycles: 42\r" gives 42.
                String cyclesString = contents.substring(contents.indexOf("cycles:")+7, lineEnd);

                cycles = Integer.parseInt(cyclesString.replaceAll(" ","").replaceAll("\r",""));
            }
        } catch (FileNotFoundException e) {
            // A missing file is only logged, so latency comes out as 0.
            e.printStackTrace();
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        return "attributes.set({function:{'"+functionName+"':{"
                +"latency: "+cycles+","+"}}});";
    }

    public static void main (String[] args){
        System.out.println(BoardExecLARAtoString("test"));
    }
}
