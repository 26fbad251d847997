/*
 * Command-line entry point that reads one YANG file and writes two outputs: a JavaScript schema
 * module into one directory and a JSON REST mapping into another. The constructor declares the
 * options and sets up a single Velocity engine that loads templates from the classpath. execute
 * parses the arguments, loads the schema once, then passes the same schema and engine to
 * SchemaGenerator and to RestApiGenerator, in that order.
 */
package net.jalnero.jspace.tools.yang.codeGenerator.nodejs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import net.jalnero.jspace.tools.yang.schema.YangSchema;

import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class YangGen {

    private static final Logger logger = LoggerFactory.getLogger(YangGen.class);
    private VelocityEngine ve;

    private Options options;

    YangGen() {
        this.options = new Options();
        // A plain flag with no argument.
        options.addOption(new Option("help", "print this message"));

        // All three options below are required, so the parser rejects any command line that leaves
        // one out, including one that asks only for help.
        options.addOption(OptionBuilder.withArgName("yang-file")
                .hasArg()
                .withDescription("YANG file to generate code from. Must specify the full path.")
                .isRequired(true)
                .create("yang"));

        options.addOption(OptionBuilder.withArgName("schema-dir")
                .hasArg()
                .withDescription("Destination directory for generated schema code. Must specify the full path.")
                .isRequired(true)
                .create("schema"));

        options.addOption(OptionBuilder.withArgName("rest-dir")
                .hasArg()
                .withDescription("Destination directory for generated REST API code. Must specify the full path.")
                .isRequired(true)
                .create("rest"));
        
        ve = new VelocityEngine();
        // Templates are resolved on the classpath, which matches RestApiGenerator's lookup of
        // "/vtl/rest.json" through getResourceAsStream.
        ve.setProperty("resource.loader", "classpath");
        ve.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
        ve.init();
    }

    void execute(String[] args) throws IOException {
        String yangFile = null;
        try {
            // create the parser
            CommandLineParser cliParser = new BasicParser();

            // parse the command line arguments
            CommandLine cmd = cliParser.parse(options, args);
            
            /* get options */
            yangFile = cmd.getOptionValues("yang")[0];
            String schemaDir = cmd.getOptionValues("schema")[0];
            String restDir = cmd.getOptionValues("rest")[0];
            
            // The YANG file is loaded before the help flag is checked, so a missing file is
            // reported even when help was asked for.
            YangSchema schema = load(yangFile);
            
            // Help is reached here only when all required options were also given; in that case
            // nothing is generated.
            if (cmd.hasOption("help")) {
                printHelp();
            } else {
                generateSchemaCode(schema, schemaDir);
                generateRestCode(schema, restDir);
            }

        } catch (ParseException ex) {
            // A parse error, such as a missing required option, is logged and followed by the
            // usage text instead of being thrown to main.
            logger.error(ex.getMessage());
            printHelp();
        } catch (FileNotFoundException ex) {
            // Only a file-not-found error is handled here. Other I/O errors from loading or
            // writing reach main and end the program.
            logger.error("File not found: " + yangFile);
        }
    }

    /**
     * The input stream is handed to YangSchema.load and is not closed here.
     */
    YangSchema load(String yangFile) throws IOException {
        InputStream is = new FileInputStream(yangFile);

        YangSchema schema = new YangSchema();
        schema.load(is);
        
        return schema;
    }
    
    void printHelp() {
        // automatically generate the help statement
        HelpFormatter formatter = new HelpFormatter();
        formatter.printHelp("YangGen", options);
    }

    void generateSchemaCode(YangSchema schema, String destDir) throws IOException {
        // create the schema file for the module
        String jsFilePath = destDir + File.separator + schema.getYangModule().getName()+".js";
        // FileWriter uses the platform default encoding and replaces any existing file.
        FileWriter writer = new FileWriter(jsFilePath);
        
        // generate schema
        SchemaGenerator schemaGen = new SchemaGenerator(schema, ve);
        schemaGen.generateSchemaJs(writer);
        
        // Flushed and closed only after generation succeeds; if generation throws, the writer is
        // left open.
        writer.flush();
        writer.close();
    }
    
    void generateRestCode(YangSchema schema, String destDir) throws IOException {
        // create the rest mapping file for the module
        String restMappingFile = destDir + File.separator + "rest-" + schema.getYangModule().getName() + ".json";
        FileWriter writer = new FileWriter(restMappingFile);
        
        // generate rest api code
        RestApiGenerator restGen = new RestApiGenerator(schema, ve);
        restGen.generateRestApiMapping(writer);
        
        writer.flush();
        writer.close();
    }

    public static void main(String[] args) throws Exception {
        YangGen gen = new YangGen();
        gen.execute(args);
    }

}
