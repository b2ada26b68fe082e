/*
 * Starts an external command and collects its standard output line by line. RootCommand holds the
 * fixed argument arrays, and run executes one of them. run returns null only when the process
 * cannot be started; otherwise it returns the lines read before EOF or before a read error. The
 * streams are closed and the process destroyed after each run.
 */
package net.dravator.mainclient.mvp.tools.device;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * 执行系统命令的工具类，用于root检测
 */
public class RootCommandRunner {
    private static String TAG = "net.dravator.mainclient.mvp.tools.device.c";

    //可执行的命令
    public enum RootCommand {
        /**
         * Runs /system/xbin/which with argument "su", directly and without a shell.
         */
        check_su_binary(new String[]{"/system/xbin/which", "su"});
        String[] args;

        RootCommand(String[] str) {
            args = str;
        }
    }

    /**
     * 执行系统命令代码，返回命令输出的各行；无法启动命令时返回null
     */
    public ArrayList<String> run(RootCommand rootCommand) {
        ArrayList<String> response = new ArrayList<>();
        Process process = null;
        try {
            // exec with an array passes each element as a separate argument, so no shell parsing
            // takes place.
            process = Runtime.getRuntime().exec(rootCommand.args);
        } catch (Exception e) {
            return null;
        }
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        try {
            String line;
            // readLine blocks until the command prints a line or closes its output, so this loop
            // ends when the process finishes writing.
            while ((line = in.readLine()) != null) {
                response.add(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
                in.close();
                process.getErrorStream().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            process.destroy();
        }
        return response;
    }
}
