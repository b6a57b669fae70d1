/*
 * Turns the ELF shared objects under debugSoDirectory into text symbol lists and uploads them as
 * one zip. upload writes one .txt per .so into the variant's symbol directory, zips that
 * directory, fetches a client token and sends the zip with the version name. Its finally block
 * deletes the .txt and .zip files. writeElfSymbols reads the ELF and section headers itself, picks
 * a symbol table and prints each defined function.
 */
package com.huawei.agconnect.agcp;

import com.huawei.agconnect.crash.symbol.lib.buffer.BufferReader;
import com.huawei.agconnect.crash.symbol.lib.buffer.ByteBufferUtils;
import com.huawei.agconnect.crash.symbol.lib.log.AGCLogger;
import com.huawei.agconnect.https.UploadResponse;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.gradle.api.tasks.Internal;

/**
 * Writes a symbol file (address, size, name of each function) for every ELF .so under
 * debugSoDirectory, zips them and uploads the zip.
 */
public class SymbolTask extends UploadTask {
    private static final String SYMBOL_ZIP_FILE = "symbol.zip";
    private static final int SHT_SYMTAB = 2;
    private static final int SHT_NOBITS = 8;
    private static final int SHT_DYNSYM = 11;
    private static final int STT_FUNC = 2;

    private String debugSoDirectory;
    private String ndkDirectory;

    public void setDebugSoDirectory(String debugSoDirectory) {
        this.debugSoDirectory = debugSoDirectory;
    }

    public void setNdkDirectory(String ndkDirectory) {
        this.ndkDirectory = ndkDirectory;
    }

    @Internal
    public String getNdkDirectory() {
        return ndkDirectory;
    }

    @Internal
    public File getSymbolDir() {
        // One directory per variant, under build/intermediates/agcp/symbol/ followed by the
        // variant's directory name.
        return new File(project.getBuildDir(), "intermediates/agcp/symbol/" + variant.getDirName());
    }

    @Override
    public void upload() {
        File soDir = debugSoDirectory == null ? null : new File(debugSoDirectory);
        // A null or non-directory setting logs an error and ends the task without failing the
        // build.
        if (soDir == null || !soDir.isDirectory()) {
            AGCLogger.error("ERROR: can not find debugSoDirectory " + debugSoDirectory);
            return;
        }
        File symbolDir = getSymbolDir();
        symbolDir.mkdirs();
        try {
            writeSymbols(soDir, symbolDir);
            File[] symbolFiles = symbolDir.listFiles(new SymbolFileFilter(SymbolTask.class));
            // Empty when the tree held no .so files, which ends the task before any zip is made.
            if (symbolFiles == null || symbolFiles.length == 0) {
                AGCLogger.error("ERROR: no symbol file written from " + soDir);
                return;
            }
            File symbolZip = new File(symbolDir, SYMBOL_ZIP_FILE);
            ZipUtils.zip(symbolDir, symbolZip);
            if (!symbolZip.exists()) {
                AGCLogger.error("ERROR: can not find symbol zip file");
                return;
            }
            AGCLogger.info("Zip symbol file success");
            AGCLogger.info("Upload...");
            String token = UploadBackend.getClientToken(configValues);
            if (token == null) {
                AGCLogger.error("ERROR:Can not get client token, "
                        + "please make sure network can access to AGC Gateway");
                return;
            }
            String appVersion = getVersionName();
            UploadResponse response =
                    UploadBackend.uploadSymbol(configValues, appVersion, token, symbolZip);
            // Only a result code of exactly "0" counts as success; a null response is logged as a
            // failure.
            if (response != null && "0".equals(response.getResult_code())) {
                AGCLogger.info(String.format("Upload symbol file success, appVersion is %s, "
                                + "appid is %s, variantName is %s", appVersion,
                        configValues.get(UploadKey.KEY_APP_ID), variant.getName()));
            } else {
                AGCLogger.error("Upload symbol file failed");
            }
        } catch (IOException e) {
            AGCLogger.error("ERROR: can not write symbol file: " + e.getMessage());
        } finally {
            // Runs after every exit, including the early returns, and removes symbol.zip too.
            File[] left = symbolDir.listFiles(new SymbolOutputFilter(SymbolTask.class));
            if (left != null) {
                for (File file : left) {
                    file.delete();
                }
            }
        }
    }

    private static void writeSymbols(File dir, File symbolDir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                writeSymbols(file, symbolDir);
            } else if (file.getName().endsWith(".so")) {
                // The parent folder names the ABI, so libs/arm64-v8a/libfoo.so becomes
                // arm64-v8a_libfoo.so.txt.
                String abi = file.getParentFile().getName();
                File txt = new File(symbolDir, abi + "_" + file.getName() + ".txt");
                try (PrintWriter writer = new PrintWriter(txt, "UTF-8")) {
                    writeElfSymbols(ByteBuffer.wrap(Files.readAllBytes(file.toPath())), writer);
                }
                AGCLogger.info("Symbol file written for " + file);
            }
        }
    }

    /**
     * Lists the function symbols of an ELF file, from .symtab or else .dynsym.
     */
    static void writeElfSymbols(ByteBuffer elf, PrintWriter writer) throws IOException {
        // Needs the full 64-byte header; the magic check reads big-endian because the byte order
        // is set only after it.
        if (elf.remaining() < 64 || elf.getInt(0) != 0x7F454C46) {
            throw new IOException("not an ELF file");
        }
        boolean is64 = elf.get(4) == 2;
        // Byte 4 gives the class (2 is 64-bit) and byte 5 the data encoding (2 is big-endian);
        // every later multi-byte read uses this order.
        elf.order(elf.get(5) == 2 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        elf.position(is64 ? 0x28 : 0x20);
        long sectionOffset = is64 ? elf.getLong() : BufferReader.readUnsignedInt(elf);
        // Skips the flags, header size, and program header entry size and count, 10 bytes in all,
        // to reach the section header entry size and count.
        ByteBufferUtils.skip(elf, 10);
        int sectionSize = BufferReader.readUnsignedShort(elf);
        int sectionCount = BufferReader.readUnsignedShort(elf);
        ByteBuffer[] sections = new ByteBuffer[sectionCount];
        int[] links = new int[sectionCount];
        int symbols = -1;
        for (int i = 0; i < sectionCount; i++) {
            ByteBuffer header = ByteBufferUtils.sliceRegion(elf, (int) (sectionOffset + (long) i * sectionSize), sectionSize);
            ByteBufferUtils.skip(header, 4);
            int type = (int) BufferReader.readUnsignedInt(header);
            // Skips the section flags and address, which are 8 bytes each in 64-bit files and 4
            // bytes each in 32-bit ones.
            ByteBufferUtils.skip(header, is64 ? 16 : 8);
            long offset = is64 ? header.getLong() : BufferReader.readUnsignedInt(header);
            long size = is64 ? header.getLong() : BufferReader.readUnsignedInt(header);
            links[i] = (int) BufferReader.readUnsignedInt(header);
            // NOBITS sections occupy no file bytes, so they get no slice.
            sections[i] = type == SHT_NOBITS ? null : ByteBufferUtils.sliceRegion(elf, (int) offset, (int) size);
            // A .symtab wins over any .dynsym, even one found earlier; a .dynsym is taken only if
            // nothing was picked yet.
            if (type == SHT_SYMTAB || (type == SHT_DYNSYM && symbols < 0)) {
                symbols = i;
            }
        }
        if (symbols < 0) {
            throw new IOException("no symbol table");
        }
        ByteBuffer table = sections[symbols];
        // The table's link field gives the index of its string table, whose bytes hold the names.
        ByteBuffer names = sections[links[symbols]];
        // Entries are 24 bytes in 64-bit files and 16 bytes in 32-bit ones, with a different field
        // order in each; a partial trailing entry is ignored.
        while (table.remaining() >= (is64 ? 24 : 16)) {
            int name = (int) BufferReader.readUnsignedInt(table);
            long value;
            long size;
            int info;
            if (is64) {
                info = BufferReader.readUnsignedByte(table);
                ByteBufferUtils.skip(table, 3);
                value = table.getLong();
                size = table.getLong();
            } else {
                value = BufferReader.readUnsignedInt(table);
                size = BufferReader.readUnsignedInt(table);
                info = BufferReader.readUnsignedByte(table);
                ByteBufferUtils.skip(table, 3);
            }
            // The low four bits of info are the symbol type; entries with value 0, such as the
            // initial null entry, are skipped. Example: value 0x1a40, size 0x30 and name foo print
            // "1a40 30 foo".
            if ((info & 0xF) == STT_FUNC && value != 0) {
                names.position(name);
                writer.println(String.format("%x %x %s", value, size, ByteBufferUtils.readCString(names)));
            }
        }
    }
}
