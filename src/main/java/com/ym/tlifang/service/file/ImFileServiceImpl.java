/*
 * File service exported over Dubbo with a 30-second timeout that persists ImFileEntity records
 * through the inherited dao and can write a byte-transformed copy of a file.
 */
package com.ym.tlifang.service.file;

import com.alibaba.dubbo.config.annotation.Service;
import com.ym.tlifang.dao.file.ImFileDao;
import com.ym.tlifang.file.ImFileEntity;
import com.ym.tlifang.service.AbstractBaseService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.springframework.stereotype.Component;

@Component
@Service(interfaceClass = ImFileService.class,timeout = 30000,retries = -1)
public class ImFileServiceImpl extends AbstractBaseService<ImFileEntity, ImFileDao> implements ImFileService {


    /**
     * Delegates straight to the inherited dao, so the returned entity is whatever the dao's save
     * returns.
     */
    public ImFileEntity sava(ImFileEntity fileInfo) {
        return dao.save(fileInfo);
    }
    /**
     * Writes a copy of resourceFile to the path decodeName, XOR-ing each byte with numOfEncAndDec;
     * XOR with the same constant is its own inverse, so running the output through this method
     * again restores the original bytes.
     */
    protected File EncFile(File resourceFile,String decodeName) throws IOException  {
        final int numOfEncAndDec=0x99;
        int dataOfFile=0;
        File encFile = new File(decodeName);
        // createNewFile only returns false when the file exists, and the FileOutputStream below
        // truncates an existing file anyway.
        encFile.createNewFile();
        try (InputStream fis = new FileInputStream(resourceFile); OutputStream fos = new FileOutputStream(encFile)) {
            // read returns one byte as 0 to 255 and -1 only at end of stream, so every byte is
            // copied.
            while ((dataOfFile = fis.read()) > -1) {
                fos.write(dataOfFile ^ numOfEncAndDec);
            }
            fos.flush();
        }
        return encFile;
    }
}
